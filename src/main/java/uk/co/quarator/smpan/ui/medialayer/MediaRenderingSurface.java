package uk.co.quarator.smpan.ui.medialayer;

import android.view.Surface;

import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

/**
 * A view the video is rendered into, with its subtitles holder.
 */
public interface MediaRenderingSurface {
    interface SurfaceStateListener {
        void surfaceAvailable(Surface surface);

        void surfaceDestroyed(Surface surface);
    }

    SubtitlesHolder getSubtitlesHolder();

    void setSurfaceStateListener(SurfaceStateListener surfaceStateListener);

    void setAspectRatio(float aspectRatio);
}
