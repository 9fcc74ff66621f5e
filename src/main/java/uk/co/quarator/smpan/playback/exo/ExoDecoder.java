/*
 * Adapts an ExoPlayer instance to the Decoder abstraction. loadFromUri picks a track renderer
 * builder from the directory, and the builder hands the finished renderers back through the inner
 * cancellable callback, which stores them, subscribes this decoder to their subtitle source and
 * prepares the player. Playback controls go straight to the player, while surface, volume and
 * subtitle availability go through the stored renderers, so those calls depend on a load having
 * succeeded. Player state changes reach the decoder listener through ExoPlayerListener, load
 * failures arrive through the callback, and subtitle cues arrive through subtitles().
 */
package uk.co.quarator.smpan.playback.exo;

import android.view.Surface;
import android.view.ViewGroup;

import java.util.List;

import com.google.android.exoplayer.ExoPlayer;

import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playback.MyTimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderListener;
import uk.co.quarator.smpan.playback.abstraction.LoadingErrorListener;
import uk.co.quarator.smpan.playback.abstraction.MediaEncodingMetadataListener;
import uk.co.quarator.smpan.playback.abstraction.SubtitlesAvailability;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesView;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesViewFactory;

import com.google.android.exoplayer.text.Cue;

public final class ExoDecoder implements Decoder, ExoSubtitlesSource.ExoSubtitlesListener {
    private ExoPlayer exoPlayer;
    private DecoderListener decoderListener;
    private TrackRendererBuilderDirectory trackRendererBuilderDirectory;
    private MediaEncodingMetadataListener mediaEncodingMetadataListener;
    /**
     * Null until a builder calls success; attachSurface and setVolume dereference it directly, so
     * they require a completed load.
     */
    private TrackRenderers trackRenderers;
    private CancellableTrackRendererBuilderCallback cancellableTrackRendererBuilderCallback;
    private final ExoSubtitlesViewFactory subtitlesViewFactory;
    /**
     * Created by attachSubtitlesToHolder and cleared by detachSubtitlesFromHolder; while it is
     * null, incoming cues are dropped.
     */
    private ExoSubtitlesView exoSubtitlesView;
    /**
     * Created once per decoder and reset at the start of each load; it is handed to the builder
     * and, for simulcast media, supplies the progress window.
     */
    private MyTimeShiftBufferDepthListener timeShiftBufferDepthListener;
    private ViewGroup subtitlesHolder;
    private LoadingErrorListener loadingErrorListener;

    public ExoDecoder(ExoPlayer exoPlayer, TrackRendererBuilderDirectory trackRendererBuilderDirectory, Clock clock, Configuration configuration, ExoSubtitlesViewFactory subtitlesViewFactory) {
        this.exoPlayer = exoPlayer;
        this.trackRendererBuilderDirectory = trackRendererBuilderDirectory;
        timeShiftBufferDepthListener = new MyTimeShiftBufferDepthListener(clock, configuration);
        this.subtitlesViewFactory = subtitlesViewFactory;

        // Each load replaces this callback with a fresh one, so a cancel only affects the load it
        // was made for.
        cancellableTrackRendererBuilderCallback = new CancellableTrackRendererBuilderCallback();
    }

    @Override
    public void addDecoderListener(DecoderListener decoderListener) {
        // Only the latest listener is kept for load failures, but each call also registers another
        // ExoPlayerListener with the player, so earlier listeners keep receiving player events.
        this.decoderListener = decoderListener;

        exoPlayer.addListener(new ExoPlayerListener(decoderListener));
    }

    @Override
    public void addLoadingErrorListener(LoadingErrorListener exoPlayerStateChangeListener) {
        this.loadingErrorListener = exoPlayerStateChangeListener;
    }

    @Override
    public void addMediaEncodingMetadataListener(MediaEncodingMetadataListener mediaEncodingMetadataListener) {
        this.mediaEncodingMetadataListener = mediaEncodingMetadataListener;
    }

    @Override
    public void attachSubtitlesToHolder(ViewGroup subtitlesHolder) {
        this.subtitlesHolder = subtitlesHolder;
        // A null holder is recorded and no view is created.
        if (subtitlesHolder == null) return;

        exoSubtitlesView = subtitlesViewFactory.createView(subtitlesHolder.getContext());
        // Clearing the holder first leaves the new subtitles view as its only child.
        this.subtitlesHolder.removeAllViews();
        this.subtitlesHolder.addView(exoSubtitlesView);
    }

    @Override
    public void attachSurface(Surface surface) {
        // Sends the surface, or null from detachSurface, to the video renderer and then applies
        // the refresh step from TrackRenderers; both steps read trackRenderers.
        trackRenderers.sendMessageToVideoTrackRenderer(surface, exoPlayer);
        trackRenderers.applySurfaceRefreshPatch(exoPlayer);
    }

    @Override
    public void cancelLoad() {
        // Only the callback of the most recent load is flagged; if its renderers have already
        // arrived, this decoder also stops receiving their cues.
        cancellableTrackRendererBuilderCallback.cancel();
    }

    @Override
    public void detachSubtitlesFromHolder() {
        if(subtitlesHolder != null)  {
            subtitlesHolder.removeAllViews();
        }
        // Dropping the view reference makes subtitles() ignore later cues until a holder is
        // attached again.
        exoSubtitlesView = null;
        subtitlesHolder = null;
    }

    @Override
    public void detachSurface() {
        attachSurface(null);
    }

    @Override
    public MediaProgress getMediaProgress() {
        // Simulcast progress comes from the time-shift listener, which maps the player position
        // into its window; any other type, or no renderers yet, uses a window from zero to the
        // player's duration.
        if(trackRenderers != null && trackRenderers.mediaType() == MediaMetadata.MediaType.SIMULCAST) {
            MediaPosition mediaPosition = MediaPosition.fromMilliseconds(exoPlayer.getCurrentPosition());
            return timeShiftBufferDepthListener.getMediaProgress(mediaPosition);
        }

        MediaEndTime mediaEndTime = MediaEndTime.fromMilliseconds(exoPlayer.getDuration());
        MediaStartTime mediaStartTime = MediaStartTime.fromMilliseconds(0);
        // For example, a position of 30000 ms and a duration of 120000 ms give progress from 0 to
        // 120000 ms at 30000 ms.
        return new MediaProgress(mediaStartTime, MediaPosition.fromMilliseconds(exoPlayer.getCurrentPosition()), mediaEndTime, false);
    }

    @Override
    public SubtitlesAvailability getSubtitlesAvailability() {
        // Reports no subtitles while no load has succeeded, because the builder treats null
        // renderers as unavailable.
        return new ExoSubtitlesAvailabilityBuilder(trackRenderers).build();
    }

    @Override
    public void loadFromUri(ResolvedContentUrl resolvedContentUrl) {
        // Resetting first keeps time-shift state from a previous stream out of the new stream's
        // progress.
        timeShiftBufferDepthListener.reset();
        // A fresh callback means a cancel made before this call cannot block the new load.
        cancellableTrackRendererBuilderCallback = new CancellableTrackRendererBuilderCallback();
        TrackRendererBuilder trackRendererBuilder = trackRendererBuilderDirectory.getRendererBuilderFor(resolvedContentUrl);

        // With no matching builder, the failure goes through the same callback path and reaches
        // decoderError only if a decoder listener is set.
        if(trackRendererBuilder == null) {
            cancellableTrackRendererBuilderCallback.failure("no track renderer builder");
            return;
        }

        // The metadata callbacks capture the metadata listener as it is at this moment, so
        // addMediaEncodingMetadataListener must be called before the load for its updates to
        // arrive.
        trackRendererBuilder.load(
                resolvedContentUrl,
                cancellableTrackRendererBuilderCallback,
                new MediaEncodingMetadataUpdatingVideoStreamInfoCallback(mediaEncodingMetadataListener),
                new MediaEncodingMetadataUpdatingAudioStreamInfoCallback(mediaEncodingMetadataListener),
                timeShiftBufferDepthListener);
    }

    @Override
    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void play() {
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void release() {
        // After the player is released, unsubscribing from the subtitle source stops it from
        // calling back into this decoder.
        exoPlayer.release();
        if(trackRenderers != null) {
            ExoSubtitlesSource exoSubtitlesSource = trackRenderers.getExoSubtitlesSource();
            if(exoSubtitlesSource != null) {
                exoSubtitlesSource.removeSubtitlesListener(this);
            }
        }
    }

    @Override
    public void seekTo(long timeMillis) {
        exoPlayer.seekTo(timeMillis);
    }

    @Override
    public void setVolume(float level) {
        // message type 1 carries the volume level to the audio renderer
        exoPlayer.sendMessage(trackRenderers.getAudioRenderer(), 1, level);
    }

    @Override
    public void stop() {
        exoPlayer.stop();
    }

    @Override
    public void subtitles(List<Cue> cues) {
        // Called by the subtitle source; cues are discarded while no view is attached.
        if(exoSubtitlesView != null)
            exoSubtitlesView.renderSubtitles(cues);
    }

    class CancellableTrackRendererBuilderCallback implements TrackRendererBuilder.Callback {
        /**
         * Cleared by cancel; success checks it only before preparing the player.
         */
        private boolean shouldContinue = true;

        public void cancel() {
            shouldContinue = false;
            if(ExoDecoder.this.trackRenderers != null) {
                ExoSubtitlesSource exoSubtitlesSource = ExoDecoder.this.trackRenderers.getExoSubtitlesSource();
                if(exoSubtitlesSource != null) {
                    exoSubtitlesSource.removeSubtitlesListener(ExoDecoder.this);
                }
            }
        }

        @Override
        public void failure(String message) {
            if(decoderListener != null) {
                decoderListener.decoderError(new PlaybackError(message));
            }
        }

        @Override
        public void success(TrackRenderers trackRenderers) {
            // Even after a cancel, the renderers are stored and the decoder subscribes to their
            // cues; only the prepare step is skipped.
            ExoDecoder.this.trackRenderers = trackRenderers;

            ExoSubtitlesSource exoSubtitlesSource = trackRenderers.getExoSubtitlesSource();
            if(exoSubtitlesSource != null) {
                exoSubtitlesSource.addSubtitlesListener(ExoDecoder.this);
            }

            if(shouldContinue) {
                trackRenderers.prepare(exoPlayer);
            }
        }
    }
}
