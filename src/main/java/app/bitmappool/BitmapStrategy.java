/*
 * Storage policy behind a bitmap pool: keys bitmaps by size and config, and stores, fetches and
 * evicts them.
 */
package app.bitmappool;

import android.graphics.Bitmap;

interface BitmapStrategy {

    String getKey(int i, int i1, Bitmap.Config config);

    int getBitmapSize(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    Bitmap removeLast();

    String getBitmapKey(Bitmap bitmap);
}
