package app.registry;

import d8.i_2;
import d8.t_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import q8.g_2;

/**
 * Caches the absence or existence of a load path.
 */
public class LoadPathCache {
    /**
     * Sentinel stored for "looked up, no path exists", so that get returning null means only "not
     * looked up yet". Callers tell the two apart with isEmptyPath.
     */
    private static final t_2<?, ?, ?> EMPTY_PATH =
            new t_2<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new i_2<>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new g_2<>(),
                                    null)),
                    null);

    private final q.a_2<y8.i_2, t_2<?, ?, ?>> cache =
            new q.a_2<>();
    private final AtomicReference<y8.i_2> reusableKey = new AtomicReference<>();

    private y8.i_2 obtainKey(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass) {
        // One key object is reused across lookups. getAndSet(null) gives this caller sole
        // ownership, and a concurrent caller that finds the slot empty allocates its own.
        y8.i_2 key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new y8.i_2();
        }
        key.a(dataClass, resourceClass, transcodeClass);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> t_2<Data, TResource, Transcode> get(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        t_2<Data, TResource, Transcode> result;
        y8.i_2 key = obtainKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            result = (t_2<Data, TResource, Transcode>) cache.get(key);
        }
        // The key is returned to the slot only after the lookup. It must never end up inside the
        // map, because the next obtainKey mutates it.
        reusableKey.set(key);
        return result;
    }

    @SuppressWarnings("unchecked")
    public boolean isEmptyPath(t_2<?, ?, ?> path) {
        return EMPTY_PATH.equals(path);
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            t_2<?, ?, ?> path) {
        synchronized (cache) {
            // A fresh key is used because stored keys must not change. A null path is stored as
            // EMPTY_PATH.
            cache.put(
                    new y8.i_2(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_PATH : path);
        }
    }
}
