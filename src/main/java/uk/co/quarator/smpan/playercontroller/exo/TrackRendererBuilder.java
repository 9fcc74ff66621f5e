/*
 * Builders that each handle some kinds of resolved content URL: supportsContentUrl says whether a
 * builder fits a URL, and load builds the renderers and reports the outcome through Callback.
 */
package uk.co.quarator.smpan.playercontroller.exo;

import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;

/**
 * Builds the engine's renderers for one kind of content URL.
 */
public interface TrackRendererBuilder {
    interface Callback {
        void success(TrackRenderers trackRenderers);

        void failure(String message);
    }

    /**
     * Reports the video size and bitrate of the stream, apart from the build result.
     */
    interface VideoStreamInfoCallback {
        void videoInfo(int width, int height, MediaBitrate mediaBitrate);
    }

    interface AudioStreamInfoCallback {
        void audioInfo(MediaBitrate mediaBitrate);
    }

    boolean supportsContentUrl(ResolvedContentUrl resolvedContentUrl);

    /**
     * Besides success or failure, load can report stream details and the live seekable window
     * through the other three listeners.
     */
    void load(ResolvedContentUrl resolvedContentUrl, Callback callback, VideoStreamInfoCallback videoStreamInfoCallback,
              AudioStreamInfoCallback audioStreamInfoCallback, TimeShiftBufferDepthListener timeShiftBufferDepthListener);
}
