/*
 * Pool that keeps nothing: every get allocates a fresh bitmap, put recycles the bitmap at once,
 * and trim and clear have nothing to release.
 */
package app.bitmappool;

import android.graphics.Bitmap;

public class NoopBitmapPool implements BitmapPool {

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return getDirty(width, height, config);
    }
}
