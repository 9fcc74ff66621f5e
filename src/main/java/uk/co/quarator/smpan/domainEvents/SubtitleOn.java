package uk.co.quarator.smpan.domainEvents;

/**
 * Posted when the user turns subtitles on.
 */
public final class SubtitleOn {
}
