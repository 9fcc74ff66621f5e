/*
 * Sends a play-success stat at most once per play intent. A PlayIntent clears the sent flag. The
 * next PlaybackCommencedEvent then asks the shared HeartbeatBuilder for a PlaySuccess snapshot and
 * passes it to trackPlaySuccess. Further commencements before the next intent are ignored.
 */
package uk.co.quarator.smpan.avmonitoring;

import sh.EventBus;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.media.resolution.MediaResolvedEvent;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;

class PlaySuccessStatHandler {
    private MediaMetadata metadata;
    private final EventBus.Consumer<MediaResolvedEvent> mediaResolvedEventConsumer;
    private final EventBus.Consumer<PlaybackCommencedEvent> playbackCommencedConsumer;
    private final EventBus.Consumer<PlayIntent> playIntentConsumer;

    private ResolvedContentSupplier contentSupplier;
    private ResolvedTransferFormat transferFormat;

    /**
     * Starts false, so a commencement with no PlayIntent before it still sends one stat.
     */
    private boolean playSuccessSent;

    public PlaySuccessStatHandler(SMP smp, final CommonAvReporting commonAvReporting, EventBus eventBus, final HeartbeatBuilder heartbeatBuilder) {
        smp.addMetadataListener(new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata metadata) {
                PlaySuccessStatHandler.this.metadata = metadata;
            }
        });

        mediaResolvedEventConsumer = new EventBus.Consumer<MediaResolvedEvent>() {
            @Override
            public void invoke(MediaResolvedEvent event) {
                contentSupplier = event.activeConnection.contentSupplier;
                transferFormat = event.activeConnection.transferFormat;
            }
        };

        playbackCommencedConsumer = new EventBus.Consumer<PlaybackCommencedEvent>() {
            @Override
            public void invoke(PlaybackCommencedEvent event) {
                // The builder's fields are read at commencement time, so the stat carries whatever
                // progress and bitrates the builder holds at that moment.
                sendPlaySuccessStat(heartbeatBuilder, commonAvReporting);
            }
        };

        playIntentConsumer = new EventBus.Consumer<PlayIntent>() {
            @Override
            public void invoke(PlayIntent playIntent) {
                playSuccessSent = false;
            }
        };

        eventBus.subscribe(PlaybackCommencedEvent.class, playbackCommencedConsumer);
        eventBus.subscribe(MediaResolvedEvent.class, mediaResolvedEventConsumer);
        eventBus.subscribe(PlayIntent.class, playIntentConsumer);
    }

    private void sendPlaySuccessStat(HeartbeatBuilder builder, CommonAvReporting commonAvReporting) {
        // Example: intent, commence, commence sends one stat; a second intent followed by a
        // commence sends a second.
        if(!playSuccessSent) {
            commonAvReporting.trackPlaySuccess(builder.makePlaySuccess());
            playSuccessSent = true;
        }
    }
}
