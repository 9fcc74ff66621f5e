package uk.co.quarator.smpan.domainEvents;

/**
 * Posted when the user asks to try again after an error.
 */
public final class TryAgainEvent {
}
