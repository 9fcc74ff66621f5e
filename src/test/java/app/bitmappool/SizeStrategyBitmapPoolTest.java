/*
 * Checks SizeStrategyBitmapPool: get matches width, height and config exactly, and removeLast
 * evicts by size in least-recently-read order.
 */
package app.bitmappool;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SizeStrategyBitmapPoolTest {

    @Test
    public void onlyExactSizesAreReusedAndTheLeastRecentlyReadSizeIsEvictedFirst() {
        SizeStrategyBitmapPool pool = new SizeStrategyBitmapPool();
        Bitmap small = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap smallToo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap large = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        pool.put(small);
        pool.put(large);
        pool.put(smallToo);

        // Same size with a different config finds nothing.
        assertNull(pool.get(10, 10, Bitmap.Config.RGB_565));
        // Of two 10x10 bitmaps, the one put last comes back.
        assertSame(smallToo, pool.get(10, 10, Bitmap.Config.ARGB_8888));

        // After the 10x10 read, the 20x20 size is the least recently read and goes first, then the
        // remaining 10x10 bitmap; an empty pool gives null.
        assertSame(large, pool.removeLast());
        assertSame(small, pool.removeLast());
        assertNull(pool.removeLast());
    }
}
