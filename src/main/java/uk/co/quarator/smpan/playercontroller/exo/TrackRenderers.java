/*
 * Holds the optional video, audio and text track renderers for one piece of media, together with
 * its media type and a subtitles source, and hands them to an ExoPlayer. The setters return the
 * same instance, so a caller can chain them before calling prepare. toArray packs whichever
 * renderers are set, in video, audio, text order, and prepare passes that array to the player.
 * applySurfaceRefreshPatch and sendMessageToVideoTrackRenderer act only when a video renderer is
 * set.
 */
package uk.co.quarator.smpan.playercontroller.exo;

import android.view.Surface;

import java.util.ArrayList;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.TrackRenderer;

import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource;

public final class TrackRenderers {
    /**
     * TYPE_VIDEO and TYPE_AUDIO are passed to the ExoPlayer as renderer indexes.
     */
    public static final int TYPE_VIDEO = 0, TYPE_AUDIO = 1, ONE_MILLISECOND = 1;
    private final MediaMetadata.MediaType mediaType;
    private TrackRenderer videoRenderer;
    private TrackRenderer audioRenderer;
    private TrackRenderer textRenderer;
    /**
     * Rebuilt from scratch on every toArray call, so it only reflects the renderers set at the
     * time of the latest call.
     */
    private ArrayList<TrackRenderer> renderers;

    private ExoSubtitlesSource exoSubtitlesSource;

    public TrackRenderers(MediaMetadata.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public final TrackRenderer getVideoRenderer() {
        return videoRenderer;
    }

    public final TrackRenderers setVideoRenderer(TrackRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
        return this;
    }

    public final TrackRenderer getAudioRenderer() {
        return audioRenderer;
    }

    public final TrackRenderers setAudioRenderer(TrackRenderer audioRenderer) {
        this.audioRenderer = audioRenderer;
        return this;
    }

    @SuppressWarnings("unused")
    public TrackRenderer getTextRenderer() {
        return textRenderer;
    }

    public final TrackRenderers setTextRenderer(TrackRenderer textRenderer) {
        this.textRenderer = textRenderer;
        return this;
    }

    /**
     * Subtitles count as present exactly when a text renderer has been set; the subtitles source
     * is not consulted.
     */
    public boolean hasSubtitles() {
        return textRenderer != null;
    }

    public MediaMetadata.MediaType mediaType() {
        return mediaType;
    }

    /**
     * Forces the video surface to be refreshed by deselecting the video track and
     * then reselecting the previously selected one.
     *
     * @param player the player whose video track selection is toggled
     */
    @SuppressWarnings("WeakerAccess")
    public void applySurfaceRefreshPatch(ExoPlayer player) {
        // With no video renderer, for example audio-only media, there is no video track to toggle.
        if(videoRenderer == null) {
            return;
        }

        // The current index is read first so that the same track can be restored after deselecting
        // it with -1.
        int videoTrackIndex = player.getSelectedTrack(TYPE_VIDEO);
        player.setSelectedTrack(TYPE_VIDEO, -1);
        player.setSelectedTrack(TYPE_VIDEO, videoTrackIndex);
    }

    public final TrackRenderer[] toArray() {
        // Null renderers are skipped, so with only audio and text set the result is the
        // two-element array [audio, text], and the audio renderer sits at index 0.
        renderers = new ArrayList<>();

        if (null != videoRenderer) renderers.add(videoRenderer);
        if (null != audioRenderer) renderers.add(audioRenderer);
        if (null != textRenderer) renderers.add(textRenderer);

        return renderers.toArray(new TrackRenderer[renderers.size()]);
    }

    /**
     * Builds a fresh array on every call from the renderers set at that moment.
     */
    public void prepare(ExoPlayer engine) {
        engine.prepare(toArray());
    }

    public final void sendMessageToVideoTrackRenderer(Surface surface, ExoPlayer player) {
        // Without a video renderer the surface is not sent anywhere.
        if (null != getVideoRenderer()) {
            // message type 1 sets the output surface
            player.sendMessage(videoRenderer, 1, surface);
        }
    }

    public final void setExoSubtitlesSource(ExoSubtitlesSource exoSubtitlesSource) {
        this.exoSubtitlesSource = exoSubtitlesSource;
    }

    public final ExoSubtitlesSource getExoSubtitlesSource() {
        return exoSubtitlesSource;
    }
}
