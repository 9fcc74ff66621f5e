/*
 * Bitmap storage strategy that matches bitmaps only on exact width, height and config. get and put
 * build a lookup key from a small key pool and hand it to a GroupedLinkedMap, which either keeps
 * the key for a new group or returns it to the pool. removeLast evicts starting at the group
 * nearest head.next, where new groups and groups that have gone longest without a get sit.
 */
package app.bitmappool;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

class SizeStrategyBitmapPool implements BitmapStrategy {

    private final GroupedLinkedMap<BitmapKey, Bitmap> strategy = new GroupedLinkedMap<>();
    private final BitmapKeyPool keyPool = new BitmapKeyPool();

    /**
     * Formats a size and config as text, e.g. 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
     */
    static String describe(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    private static String describeBitmap(Bitmap bitmap) {
        return describe(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public String getKey(int width, int height, Bitmap.Config config) {
        return describe(width, height, config);
    }

    @Override
    public int getBitmapSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // Ownership of the key passes to the map, which either stores it or releases it to the key
        // pool.
        final BitmapKey key = keyPool.get(width, height, config);
        return strategy.get(key);
    }

    @Override
    public void put(Bitmap bitmap) {
        final BitmapKey key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        strategy.put(key, bitmap);
    }

    @Override
    public Bitmap removeLast() {
        return strategy.removeLast();
    }

    @Override
    public String getBitmapKey(Bitmap bitmap) {
        return describeBitmap(bitmap);
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + strategy;
    }

    static class BitmapKey implements Poolable {
        private final BitmapKeyPool pool;

        private int width;
        private int height;
        private Bitmap.Config config;

        public BitmapKey(BitmapKeyPool pool) {
            this.pool = pool;
        }

        @Override
        public void release() {
            pool.release(this);
        }

        public void set(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public boolean equals(Object o) {
            // Two keys are equal only when all three fields match; config is compared by
            // reference, which holds for enum constants.
            if (o instanceof BitmapKey) {
                BitmapKey other = (BitmapKey) o;
                return width == other.width
                        && height == other.height
                        && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the fields with multiplier 31, e.g. width 10 and height 20 give 31*10+20 =
            // 330 before the config hash is mixed in.
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return describe(width, height, config);
        }
    }

    static class BitmapKeyPool extends ObjectPool<BitmapKey> {

        /**
         * Reuses a released key when one is queued, so a key's fields are overwritten on every
         * get.
         */
        BitmapKey get(int width, int height, Bitmap.Config config) {
            BitmapKey result = acquire();
            result.set(width, height, config);
            return result;
        }

        @Override
        protected BitmapKey create() {
            return new BitmapKey(this);
        }
    }
}
