package uk.co.quarator.smpan.domainEvents;

/**
 * Posted when pause is pressed.
 */
public final class PausePressed {
}
