/*
 * Reports each CDN failover attempt as an error. At construction it subscribes to
 * CDNFailoverAttemptStartedEvent on the player state bus. Each event then sends an errored
 * heartbeat with a new AttemptCDNFailoverSMPError to CommonAvReporting.trackError.
 */
package uk.co.quarator.smpan.avmonitoring;

import sh.EventBus;

import uk.co.quarator.smpan.media.resolution.CDNFailoverAttemptStartedEvent;

class CAVRAttemptingACDNFailover {

    /**
     * Keeps the subscriber referenced for as long as this object lives.
     */
    private final EventBus.Consumer<CDNFailoverAttemptStartedEvent> cdnFailoverAttemptStartedEventConsumer;

    public CAVRAttemptingACDNFailover(EventBus playerStateBus, final CommonAvReporting commonAvReporting, final HeartbeatBuilder heartBeatBuilder) {
        cdnFailoverAttemptStartedEventConsumer = monitorForACDNFailoverAttempt(playerStateBus, commonAvReporting, heartBeatBuilder);
    }

    /**
     * Subscribes immediately and returns the subscriber, so whoever calls this may subscribe a
     * second, independent consumer.
     */
    EventBus.Consumer<CDNFailoverAttemptStartedEvent> monitorForACDNFailoverAttempt(EventBus playerStateBus, final CommonAvReporting commonAvReporting, final HeartbeatBuilder heartBeatBuilder) {

        EventBus.Consumer<CDNFailoverAttemptStartedEvent> cdnFailoverAttemptedEventSubscriber = new EventBus.Consumer<CDNFailoverAttemptStartedEvent>() {
            @Override
            public void invoke(CDNFailoverAttemptStartedEvent event) {
                // A new errored heartbeat is requested from the builder for every event instead of
                // being built once.
                commonAvReporting.trackError(heartBeatBuilder.makeErroredHeartbeat(), new AttemptCDNFailoverSMPError());
            }
        };

        playerStateBus.subscribe(CDNFailoverAttemptStartedEvent.class, cdnFailoverAttemptedEventSubscriber);
        return cdnFailoverAttemptedEventSubscriber;
    }
}
