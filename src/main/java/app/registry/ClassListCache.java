/*
 * Thread-safe cache from a triple of classes to a list of classes, read with get and filled with
 * put. get avoids allocating a key on each lookup by borrowing one shared MultiClassKey, while the
 * map itself is guarded by synchronizing on it.
 */
package app.registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

public class ClassListCache {

    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    public List<Class<?>> get(
            Class<?> dataClass,
            Class<?> encodedClass,
            Class<?> resourceClass) {
        // getAndSet(null) gives this call sole use of the shared key; a concurrent caller then
        // finds null and builds its own.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, encodedClass, resourceClass);
        } else {
            key.set(dataClass, encodedClass, resourceClass);
        }

        List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        reusableKey.set(key);
        return result;
    }

    public void put(
            Class<?> dataClass,
            Class<?> encodedClass,
            Class<?> resourceClass,
            List<Class<?>> registeredResourceClasses) {
        synchronized (cache) {
            cache.put(
                    new MultiClassKey(dataClass, encodedClass, resourceClass),
                    registeredResourceClasses);
        }
    }
}
