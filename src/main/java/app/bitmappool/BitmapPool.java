/*
 * Contract for a pool that hands out bitmaps by width, height and config and takes them back.
 */
package app.bitmappool;

import android.graphics.Bitmap;

public interface BitmapPool {

    Bitmap get(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);

    void clearMemory();

    Bitmap getDirty(int width, int height, Bitmap.Config config);
}
