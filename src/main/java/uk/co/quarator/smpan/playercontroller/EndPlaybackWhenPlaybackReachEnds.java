package uk.co.quarator.smpan.playercontroller;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * Used to drive the FSM into a complete state when the current position exceeds the end position.
 */
public final class EndPlaybackWhenPlaybackReachEnds {

    private final PlayerController playerController;
    private EventBus.Consumer<MediaMetadata> metadataUpdatedConsumer;
    private EventBus.Consumer<MediaProgressEvent> mediaProgressEvent;

    public EndPlaybackWhenPlaybackReachEnds(PlayerController playerController, final EventBus eventBus) {
        this.playerController = playerController;
        registerMediaProgressEvent(eventBus);
    }

    private void registerMediaProgressEvent(final EventBus eventBus) {
        metadataUpdatedConsumer = new EventBus.Consumer<MediaMetadata>() {
            @Override
            public void invoke(MediaMetadata mediaMetadata) {
                // The previous progress consumer is passed to eventBus.unsubscribe before a new one is
                // built. On the first metadata it is still null.
                eventBus.unsubscribe(MediaProgressEvent.class, mediaProgressEvent);

                // Only ONDEMAND media gets a new progress consumer. For other media types this
                // class leaves none in place.
                if(mediaMetadata.getMediaType() == MediaMetadata.MediaType.ONDEMAND) {
                    mediaProgressEvent = new EventBus.Consumer<MediaProgressEvent>() {
                        @Override
                        public void invoke(MediaProgressEvent mediaProgressEvent) {
                            TimeStamp endInMillis = mediaProgressEvent.mediaProgress.getEndTime();
                            TimeStamp position = mediaProgressEvent.mediaProgress.getPosition();

                            // A zero position is skipped, and the end must be strictly before the
                            // position. With an end of 60000 ms, a position of 60000 ms does
                            // nothing and 60001 ms ends playback.
                            if(position.toMilliseconds() != 0
                                    && endInMillis.isLessThan(position)) {
                                // This object goes to eventBus.post before the FSM is told that
                                // playback ended.
                                eventBus.post(EndPlaybackWhenPlaybackReachEnds.this);
                                playerController.FSM.endedEvent();
                            }
                        }
                    };

                    eventBus.subscribe(MediaProgressEvent.class, mediaProgressEvent);
                }
            }
        };

        eventBus.subscribe(MediaMetadata.class, metadataUpdatedConsumer);
    }
}
