/*
 * Wraps a TextureView's SurfaceTexture in a Surface and reports when it becomes available or is
 * destroyed to one listener. The listener may be set before or after the surface exists; one set
 * later is told about the current surface straight away. Size changes and frame updates are
 * ignored.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

final class TextureViewSurfaceProducer implements TextureView.SurfaceTextureListener {
    private MediaRenderingSurface.SurfaceStateListener surfaceStateListener;
    private final SubtitlesHolder holder;
    /**
     * Non-null only between the texture becoming available and its destruction.
     */
    private Surface surface;

    TextureViewSurfaceProducer(SubtitlesHolder holder){
        this.holder = holder;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);

        if (surfaceStateListener != null) {
            surfaceStateListener.surfaceAvailable(this.surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surfaceStateListener != null) {
            // The listener hears of destruction before the Surface is released, so it can stop
            // rendering into it first.
            surfaceStateListener.surfaceDestroyed(this.surface);
        }

        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = null;
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        //ignore
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        //ignore
    }

    void setSurfaceStateListener(MediaRenderingSurface.SurfaceStateListener surfaceStateListener) {
        this.surfaceStateListener = surfaceStateListener;
        if (this.surface != null) {
            surfaceStateListener.surfaceAvailable(this.surface);
        }
    }
}
