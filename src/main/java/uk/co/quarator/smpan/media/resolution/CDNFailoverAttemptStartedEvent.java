package uk.co.quarator.smpan.media.resolution;

/**
 * A failover to another connection has begun.
 */
public final class CDNFailoverAttemptStartedEvent {
}
