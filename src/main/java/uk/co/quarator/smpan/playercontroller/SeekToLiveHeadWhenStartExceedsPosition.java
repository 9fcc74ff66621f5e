/*
 * For simulcast media, keeps the latest media progress and, when the playback position falls more
 * than a tolerance behind the progress start time, seeks the player to the progress end time. Each
 * metadata update drops the previous progress consumer and the stored progress. It then subscribes
 * a new progress consumer, but only for SIMULCAST media. The check runs on the first progress
 * after that metadata, and again on every playback commenced or resumed event while a progress is
 * stored.
 */
package uk.co.quarator.smpan.playercontroller;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.timing.Interval;

public class SeekToLiveHeadWhenStartExceedsPosition {

    private final PlayerController playerController;
    /**
     * Taken in milliseconds from the constructor interval; a position up to this far before the
     * start time does not trigger a seek.
     */
    private long toleranceInMilliseconds;
    private EventBus.Consumer<PlaybackCommencedEvent> playbackCommencedConsumer;
    private EventBus.Consumer<PlaybackResumedEvent> playbackResumedEventConsumer;
    private MediaProgress latestMediaProgress;
    private EventBus eventBus;
    private EventBus.Consumer<MediaMetadata> metadataUpdatedConsumer;
    private EventBus.Consumer<MediaProgressEvent> mediaProgressEvent;

    public SeekToLiveHeadWhenStartExceedsPosition(PlayerController playerController, EventBus eventBus, Interval interval) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        toleranceInMilliseconds = interval.toMillis();
        registerMediaProgressEvent(eventBus);
        registerResumedEvent(eventBus);
        registerPlaybackCommencedEventConsumer(eventBus);
    }

    private void attemptToSnap(MediaProgress mediaProgress) {
        if (positionIsBeforeStart(mediaProgress)) {
            // The seek target is the progress end time, and the seek goes through
            // playerController.seekTo, which also rebuilds its last announced progress with the
            // new position.
            playerController.seekTo(MediaPosition.fromMilliseconds(mediaProgress.getEndTimeInMilliseconds()));
        }
    }

    private boolean positionIsBeforeStart(MediaProgress mediaProgress) {
        // Example: a start of 60000 ms and a tolerance of 5000 ms give 55000. A position of 54000
        // snaps, while 55000 or 56000 does not, because the comparison is strict.
        long startTimeTolerance = mediaProgress.getStartTimeInMilliseconds() - toleranceInMilliseconds;
        long positionInMilliseconds = mediaProgress.getPosition().toMilliseconds();
        return positionInMilliseconds < startTimeTolerance;
    }

    private void registerMediaProgressEvent(final EventBus eventBus) {
        this.metadataUpdatedConsumer = new EventBus.Consumer<MediaMetadata>() {
            @Override
            public void invoke(MediaMetadata mediaMetadata) {
                // The previous progress consumer is passed to eventBus.unsubscribe before a new one is
                // built. On the first metadata it is still null.
                eventBus.unsubscribe(MediaProgressEvent.class, mediaProgressEvent);
                // This is cleared for every media type, so after non-simulcast metadata the
                // commenced and resumed consumers find null and do nothing, and progress from
                // earlier media is never reused.
                latestMediaProgress = null;

                if(mediaMetadata.getMediaType() == MediaMetadata.MediaType.SIMULCAST) {
                    mediaProgressEvent = new EventBus.Consumer<MediaProgressEvent>() {
                        @Override
                        public void invoke(MediaProgressEvent mediaProgressEvent) {
                            MediaProgress oldProgress = latestMediaProgress;
                            latestMediaProgress = mediaProgressEvent.mediaProgress;

                            // Snaps only on the first non-null progress, and later progress just
                            // updates latestMediaProgress. It is reset to null only when new
                            // metadata arrives, so until then only commence and resume events try again.
                            if (oldProgress == null && mediaProgressEvent.mediaProgress != null) {
                                attemptToSnap(latestMediaProgress);
                            }
                        }
                    };

                    eventBus.subscribe(MediaProgressEvent.class, mediaProgressEvent);
                }
            }
        };

        eventBus.subscribe(MediaMetadata.class, metadataUpdatedConsumer);
    }

    private void registerPlaybackCommencedEventConsumer(EventBus eventBus) {
        playbackCommencedConsumer = new EventBus.Consumer<PlaybackCommencedEvent>() {
            @Override
            public void invoke(PlaybackCommencedEvent playbackCommencedEvent) {
                // A commenced event re-checks the stored progress; the start progress that the
                // event carries is not read.
                if (latestMediaProgress != null) {
                    attemptToSnap(latestMediaProgress);
                }
            }
        };
        eventBus.subscribe(PlaybackCommencedEvent.class, playbackCommencedConsumer);
    }

    private void registerResumedEvent(EventBus eventBus) {
        playbackResumedEventConsumer = new EventBus.Consumer<PlaybackResumedEvent>() {
            @Override
            public void invoke(PlaybackResumedEvent playbackResumedEvent) {
                // A resumed event runs the same check against the last stored progress, which may
                // date from before the pause.
                if (latestMediaProgress != null) {
                    attemptToSnap(latestMediaProgress);
                }
            }
        };
        eventBus.subscribe(PlaybackResumedEvent.class, playbackResumedEventConsumer);
    }
}
