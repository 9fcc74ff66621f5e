package uk.co.quarator.smpan.avmonitoring;

import sh.a_2;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.media.resolution.MediaResolvedEvent;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;

/**
 * Reports at most one play success per PlayIntent. The stat's contents come from the shared
 * HeartbeatBuilder.
 */
class PlaySuccessStatHandler {
    private MediaMetadata metadata;
    private final a_2.b_2<MediaResolvedEvent> mediaResolvedEventConsumer;
    private final a_2.b_2<PlaybackCommencedEvent> playbackCommencedConsumer;
    private final a_2.b_2<PlayIntent> playIntentConsumer;

    private ResolvedContentSupplier contentSupplier;
    private ResolvedTransferFormat transferFormat;

    /**
     * Starts false, so the first commencement sends a stat even if no PlayIntent came first.
     */
    private boolean playSuccessSent;

    public PlaySuccessStatHandler(SMP smp, final CommonAvReporting commonAvReporting, a_2 eventBus, final HeartbeatBuilder heartbeatBuilder) {
        smp.addMetadataListener(new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata metadata) {
                PlaySuccessStatHandler.this.metadata = metadata;
            }
        });

        mediaResolvedEventConsumer = new a_2.b_2<MediaResolvedEvent>() {
            @Override
            public void invoke(MediaResolvedEvent event) {
                contentSupplier = event.activeConnection.contentSupplier;
                transferFormat = event.activeConnection.transferFormat;
            }
        };

        // Further PlaybackCommencedEvents before the next PlayIntent are ignored by the flag in
        // sendPlaySuccessStat.
        playbackCommencedConsumer = new a_2.b_2<PlaybackCommencedEvent>() {
            @Override
            public void invoke(PlaybackCommencedEvent event) {
                sendPlaySuccessStat(heartbeatBuilder, commonAvReporting);
            }
        };

        playIntentConsumer = new a_2.b_2<PlayIntent>() {
            @Override
            public void invoke(PlayIntent playIntent) {
                playSuccessSent = false;
            }
        };

        eventBus.g(PlaybackCommencedEvent.class, playbackCommencedConsumer);
        eventBus.g(MediaResolvedEvent.class, mediaResolvedEventConsumer);
        eventBus.g(PlayIntent.class, playIntentConsumer);
    }

    /**
     * The flag is set only after trackPlaySuccess returns. If that call throws, the next
     * commencement tries again.
     */
    private void sendPlaySuccessStat(HeartbeatBuilder builder, CommonAvReporting commonAvReporting) {
        if(!playSuccessSent) {
            commonAvReporting.trackPlaySuccess(builder.makePlaySuccess());
            playSuccessSent = true;
        }
    }
}
