package uk.co.quarator.smpan.domainEvents;

/**
 * Posted when playback is stopped.
 */
public final class StopInvokedEvent {
}
