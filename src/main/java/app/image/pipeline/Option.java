/*
 * Named option whose identity is its key string alone: equals and hashCode ignore the stored
 * value, so options with the same key replace each other as map keys. The stored value serves as a
 * default, and the updater writes the key bytes plus a given value into a MessageDigest when a
 * disk cache key is built. Options made through ofKey or ofKeyAndValue share a no-op updater and
 * add nothing to the digest.
 */
package app.image.pipeline;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class Option<T> {
    private final String key;
    private final T value;
    private final CacheKeyUpdater<T> updater;
    /**
     * Encoded key, filled on first use by getKeyBytes; volatile so the filled array is visible
     * across threads, and a race only encodes the same key twice.
     */
    private volatile byte[] keyBytes;

    public static <T> Option<T> of(String key, T value, CacheKeyUpdater<T> updater) {
        return new Option<>(key, value, updater);
    }

    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }
  private static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
      @Override
      public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) { }
  };
  private byte[] getKeyBytes() {
      if (keyBytes == null) {
          keyBytes = key.getBytes(Key.CHARSET);
      }

      return keyBytes;
  }

  public static <T> Option<T> ofKey(String key) {
      return new Option<>(key, /*value=*/ null, Option.<T>emptyUpdater());
  }

  public static <T> Option<T> ofKeyAndValue(String key, T value) {
      return new Option<>(key, value, Option.<T>emptyUpdater());
  }

  private Option(String key, T value, CacheKeyUpdater<T> updater) {
      // A null or empty key, or a null updater, fails here.
      this.key = Preconditions.checkNotEmpty(key);
      this.value = value;
      this.updater = Preconditions.checkNotNull(updater);
  }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }

        return false;
    }

    public void updateDigest(T value, MessageDigest mm) {
        updater.update(getKeyBytes(), value, mm);
    }


    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='" + key + '\''
                + '}';
    }

    public interface CacheKeyUpdater<T> {
        /** Use the given {@link MessageDigest} to update the disk cache key. */
        void update(
                byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
