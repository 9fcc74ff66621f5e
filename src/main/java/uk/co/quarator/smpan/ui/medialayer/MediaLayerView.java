/*
 * What presenters need from a media layer: setting the video aspect ratio and receiving surface
 * events, each paired with that surface's subtitles holder.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.view.Surface;

import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

public interface MediaLayerView {

    void setAspectRatio(float aspectRatio);

    void setSurfaceStateListener(SurfaceStateListener surfaceStateListener);

    interface SurfaceStateListener {
        void surfaceAvailable(Surface surface, SubtitlesHolder holder);
        void surfaceDestroyed(Surface surface, SubtitlesHolder holder);
    }
}
