/*
 * Reports a mediarunningon error to the monitoring client whenever an
 * EndPlaybackWhenPlaybackReachEnds event is published. The error is labelled with the content
 * identifier taken from the most recent load event.
 */
package uk.co.quarator.smpan.monitoring;

import sh.EventBus;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.playercontroller.EndPlaybackWhenPlaybackReachEnds;

final class MonitorPlaybackGoesBeyondEndOfMedia {

    private MediaContentIdentifier mediaContentIdentifier;
    private final EventBus.Consumer<LoadInvokedEvent> loadAndPlayInvokedEventConsumer;

    MonitorPlaybackGoesBeyondEndOfMedia(final MonitoringClient monitoringClient, final EventBus eventBus) {

        loadAndPlayInvokedEventConsumer = new EventBus.Consumer<LoadInvokedEvent>() {
            @Override
            public void invoke(LoadInvokedEvent stateEvent) {
                // Each load replaces the stored identifier, so later errors name the most recently
                // loaded media.
                mediaContentIdentifier = stateEvent.getMediaContentIdentifier();
            }
        };

        eventBus.subscribe(LoadInvokedEvent.class, loadAndPlayInvokedEventConsumer);

        consumer = new EventBus.Consumer<EndPlaybackWhenPlaybackReachEnds>() {
            @Override
            public void invoke(EndPlaybackWhenPlaybackReachEnds ignore) {
                // This depends on a load event having arrived first, because only the load
                // listener sets the identifier.
                monitoringClient.error("mediarunningon", 1, mediaContentIdentifier.toString());
            }
        };
        eventBus.subscribe(EndPlaybackWhenPlaybackReachEnds.class, consumer);
    }

    private final EventBus.Consumer<EndPlaybackWhenPlaybackReachEnds> consumer;

}
