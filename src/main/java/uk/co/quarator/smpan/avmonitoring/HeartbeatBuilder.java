/*
 * Keeps a running snapshot of playback metadata and turns it into heartbeat objects on demand. The
 * constructor registers event-bus consumers and a player progress listener. Each of them
 * overwrites one or two fields as events arrive, and nothing is queued, so a snapshot reflects
 * only the latest value of each field. The make methods read that shared state at call time and
 * pass the same seven values to a different HeartBeat subclass. TelemetryManager hands this one
 * builder to every handler it creates, so they all report from the same view of the current item.
 */
package uk.co.quarator.smpan.avmonitoring;

import sh.EventBus;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.media.resolution.CDNFailoverHasOccurredEvent;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolvedEvent;
import uk.co.quarator.smpan.playercontroller.media.AudioMediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

/**
 * Can build Heartbeats of different types.
 *
 * It subscribes to several different model types, collecting the 
 * metadata for populating Heartbeats.
 */
class HeartbeatBuilder {
    
    /**
     * A load clears it, media resolution sets it and a CDN failover replaces it. Between a new
     * load and its resolution, any heartbeat carries a null supplier.
     */
    private ResolvedContentSupplier contentSupplier;
    /**
     * Only media resolution sets it; a load or a failover leaves it as it was. It can therefore
     * still hold the previous item's format until the next resolution.
     */
    private ResolvedTransferFormat transferFormat;
    private MediaProgress mediaProgress = MediaProgress.zero();
    private MediaMetadata mediaMetadata;
    /**
     * With these zero-bitrate defaults, totalBitrate never dereferences null and yields 0 until
     * encoding events replace them.
     */
    private VideoMediaEncodingMetadata videoMediaEncodingMetadata = new VideoMediaEncodingMetadata(new MediaBitrate(0), 0f);
    private AudioMediaEncodingMetadata audioMediaEncodingMetadata = new AudioMediaEncodingMetadata(new MediaBitrate(0));
    
    /**
     * mediaProgress starts at zero like the encoding fields; mediaMetadata, contentSupplier and
     * transferFormat start null and stay null until their first update.
     */
    private final EventBus.Consumer<MediaMetadata> mediaMetadataConsumer;
    private final EventBus.Consumer<MediaResolvedEvent> mediaResolvedEventConsumer;
    private final EventBus.Consumer<CDNFailoverHasOccurredEvent> cdnFailoverHasOccurredConsumer;
    private final EventBus.Consumer<VideoMediaEncodingMetadata> mediaEncodingMetadataConsumer;
    private final EventBus.Consumer<AudioMediaEncodingMetadata> audioMediaEncodingMetadataConsumer;
    private final EventBus.Consumer<LoadInvokedEvent> loadingEventConsumer;
    
    HeartbeatBuilder(SMP smp, EventBus eventBus) {
        mediaMetadataConsumer = new EventBus.Consumer<MediaMetadata>() {
            @Override
            public void invoke(MediaMetadata event) {
                mediaMetadata = event;
            }
        };
        
        mediaResolvedEventConsumer = new EventBus.Consumer<MediaResolvedEvent>() {
            @Override
            public void invoke(MediaResolvedEvent event) {
                // Supplier and format both come from the same active connection, so the pair stays
                // consistent after each resolution.
                ResolvedContentConnection activeConnection = event.activeConnection;
                contentSupplier = activeConnection.contentSupplier;
                transferFormat = activeConnection.transferFormat;
            }
        };

        loadingEventConsumer = new EventBus.Consumer<LoadInvokedEvent>() {
            @Override
            public void invoke(LoadInvokedEvent event) {
                // With the supplier dropped, heartbeats built before the next resolution report
                // null for it; transferFormat is not touched here.
                contentSupplier = null;
            }
        };
        
        cdnFailoverHasOccurredConsumer = new EventBus.Consumer<CDNFailoverHasOccurredEvent>() {
            @Override
            public void invoke(CDNFailoverHasOccurredEvent event) {
                // A failover switches only the supplier; the transfer format from the last
                // resolution is kept.
                contentSupplier = event.activeConnection.contentSupplier;
            }
        };
        
        mediaEncodingMetadataConsumer = new EventBus.Consumer<VideoMediaEncodingMetadata>() {
            @Override
            public void invoke(VideoMediaEncodingMetadata videoMediaEncodingMetadata) {
                HeartbeatBuilder.this.videoMediaEncodingMetadata = videoMediaEncodingMetadata;
            }
        };
        
        audioMediaEncodingMetadataConsumer = new EventBus.Consumer<AudioMediaEncodingMetadata>() {
            @Override
            public void invoke(AudioMediaEncodingMetadata audioMediaEncodingMetadata) {
                HeartbeatBuilder.this.audioMediaEncodingMetadata = audioMediaEncodingMetadata;
            }
        };
        
        eventBus.subscribe(MediaMetadata.class, mediaMetadataConsumer);
        eventBus.subscribe(MediaResolvedEvent.class, mediaResolvedEventConsumer);
        eventBus.subscribe(CDNFailoverHasOccurredEvent.class, cdnFailoverHasOccurredConsumer);
        eventBus.subscribe(VideoMediaEncodingMetadata.class, mediaEncodingMetadataConsumer);
        eventBus.subscribe(AudioMediaEncodingMetadata.class, audioMediaEncodingMetadataConsumer);
        eventBus.subscribe(LoadInvokedEvent.class, loadingEventConsumer);
        // mediaProgress stays at zero until the first progress callback.
        smp.addProgressListener(progress -> HeartbeatBuilder.this.mediaProgress = progress);
    }
    
    /**
     * Sums the latest audio and video bitrates, either of which may still be the zero default. For
     * example, audio 128000 plus video 1500000 gives 1628000, and with no video event yet the
     * total equals the audio bitrate alone.
     */
    private MediaBitrate totalBitrate() {
        int audioBitrate = audioMediaEncodingMetadata.mediaBitrate().bitrate();
        int videoBitrate = videoMediaEncodingMetadata.mediaBitrate().bitrate();
        return new MediaBitrate(audioBitrate+videoBitrate);
    }

    /**
     * Precondition for all five make methods: a MediaMetadata event must have arrived, because
     * mediaMetadata starts null and is dereferenced. Supplier and format may be null and are
     * passed through unchanged.
     */
    HeartBeat makeEndedHeartbeat() {
        return new EndedHeartbeat(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getMediaType(),
                mediaProgress,
                contentSupplier,
                transferFormat,
                totalBitrate());
    }

    /**
     * TelemetryManager uses this when it tracks a LoadingErrorEvent; the fields are the same
     * snapshot the other make methods use.
     */
    HeartBeat makeErroredHeartbeat() {
        return new ErrorHeartbeat(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getMediaType(),
                mediaProgress,
                contentSupplier,
                transferFormat,
                totalBitrate());
    }

    /**
     * Uses the same fields as the other make methods; only the resulting subclass, and so its
     * equals behaviour, differs.
     */
    HeartBeat makeInitialHeartbeat() {
        return new InitialHeartbeat(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getMediaType(),
                mediaProgress,
                contentSupplier,
                transferFormat,
                totalBitrate());
    }

    /**
     * PlaySuccessStatHandler calls this when playback commences; progress is whatever the last
     * progress callback reported, which may still be zero.
     */
    HeartBeat makePlaySuccess() {
        return new PlaySuccess(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getMediaType(),
                mediaProgress,
                contentSupplier,
                transferFormat,
                totalBitrate());
    }

    /**
     * Reads the same shared fields, so two calls with no events in between produce heartbeats with
     * the same field values.
     */
    HeartBeat makeRecurringHeartbeat() {
        return new RecurringHeartbeat(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getMediaType(),
                mediaProgress,
                contentSupplier,
                transferFormat,
                totalBitrate());
    }

}
