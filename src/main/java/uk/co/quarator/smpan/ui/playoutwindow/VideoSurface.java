/*
 * Provides a TextureView that turns its texture into a Surface and reports it to one surface state
 * listener. Texture callbacks create or release the Surface, and a listener added after the
 * Surface exists is told about it at once. A static counter numbers the instances for log
 * messages.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

public final class VideoSurface extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = VideoSurface.class.getSimpleName();
    private PlayoutWindowScene.SurfaceStateListener surfaceStateListener;
    /**
     * Incremented by each constructor so every instance gets its own number for the logs.
     */
    private static int COUNT = 0;

    private int count;
    private SurfaceTexture surfaceTexture;
    /**
     * The Surface wrapping surfaceTexture; it is created on each new texture and released when the
     * texture is destroyed.
     */
    private Surface surface;

    public VideoSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        count = ++COUNT;
        this.setSurfaceTextureListener(this);
    }

    public VideoSurface(Context context) {
        super(context);
        count = ++COUNT;
        this.setSurfaceTextureListener(this);
    }

    /**
     * Replaces any earlier listener; if a Surface already exists it is reported at once, so the
     * listener can be added before or after the texture is ready.
     */
    public final void addSurfaceStateListener(PlayoutWindowScene.SurfaceStateListener surfaceStateListener) {
        Log.d(TAG, count + " " + "addSurfaceStateListener");
        this.surfaceStateListener = surfaceStateListener;
        if (surface != null) {
            surfaceStateListener.attached(surface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, count + " " + "onSurfaceTextureAvailable " + surface + " w:" + width + " h: " + height);
        // A repeat callback for the texture already held is ignored, so the listener is not told
        // twice.
        if (surfaceTexture == surface) {
            return;
        }
        surfaceTexture = surface;
        this.surface = new Surface(surface);
        if (surfaceStateListener != null) {
            surfaceStateListener.attached(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, count + " " + "onSurfaceTextureSizeChanged " + surface + " w:" + width + " h: " + height);
        // A plain resize of the current texture returns here; only a different texture object
        // produces a new Surface and attach call.
        if (surfaceTexture == surface) {
            return;
        }
        surfaceTexture = surface;
        this.surface = new Surface(surface);
        if (surfaceStateListener != null) {
            surfaceStateListener.attached(this.surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG, count + " " + "onSurfaceTextureDestroyed " + surface);
        // If no texture ever became available, the listener receives null here.
        if (surfaceStateListener != null) {
            // Passes the last Surface created, which is released and cleared afterwards.
            surfaceStateListener.detached(this.surface);
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        surfaceTexture = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
