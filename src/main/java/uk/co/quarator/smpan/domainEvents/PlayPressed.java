package uk.co.quarator.smpan.domainEvents;

/**
 * Posted when play is pressed.
 */
public final class PlayPressed {
}
