/*
 * Contract for a media player backend. It attaches or detaches a video Surface and a subtitle
 * holder, and registers listeners for decoder events, encoding metadata and load errors. It also
 * loads a resolved content URL and controls playback with play, pause, seek, volume, stop, cancel
 * and release. getMediaProgress and getSubtitlesAvailability report state back to callers.
 */
package uk.co.quarator.smpan.playback.abstraction;

import android.view.Surface;
import android.view.ViewGroup;

import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public interface Decoder {
    void attachSurface(Surface surface);
    void detachSurface();
    void attachSubtitlesToHolder(ViewGroup holder);
    void detachSubtitlesFromHolder();
    void addDecoderListener(DecoderListener decoderListener);
    void addMediaEncodingMetadataListener(MediaEncodingMetadataListener mediaEncodingMetadataListener);
    void addLoadingErrorListener(LoadingErrorListener loadingErrorListener);
    void loadFromUri(ResolvedContentUrl resolvedContentUrl);
    void setVolume(float volume);
    MediaProgress getMediaProgress();

    void seekTo(long msec);
    void play();
    void pause();
    void stop();
    void cancelLoad();
    void release();
    SubtitlesAvailability getSubtitlesAvailability();
}
