package uk.co.quarator.smpan.domainEvents;

/**
 * Posted when the user or an autoplay load means playback to start.
 */
public final class PlayIntent {
}
