/*
 * Keyed set of Option values that is itself a cache Key: updateDiskCacheKey has each stored option
 * write its key and value into the digest, in map order. getOption falls back to the option's
 * default when no value is set.
 */
package app.image.pipeline;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key{
    /**
     * Option keys compare by key string, so a second setOption with the same key replaces the
     * earlier value.
     */
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    private static <T> void updateValue(
            Option<T> option, Object value, MessageDigest md) {
        option.updateDigest((T) value, md);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = values.keyAt(i);
            Object value = values.valueAt(i);
            updateValue(key, value, messageDigest);
        }
    }

    public  <T> T getOption(Option<T> option) {
        // Uses containsKey rather than a null check, so a stored null is returned instead of the
        // default.
        return values.containsKey(option) ? (T) values.get(option) : option.getValue();
    }

    public void putAll(Options other) {
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    public <T> Options setOption(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
