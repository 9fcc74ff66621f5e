package app.registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import y8.i_2;

public class ClassListCache {

    private final AtomicReference<i_2> reusableKey = new AtomicReference<>();
    private final q.a_2<i_2, List<Class<?>>> cache = new q.a_2<>();

    public List<Class<?>> get(
            Class<?> dataClass,
            Class<?> encodedClass,
            Class<?> resourceClass) {
        // Reuses the single spare key when available. A concurrent caller that finds the slot
        // empty builds a new key instead.
        i_2 key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new i_2(dataClass, encodedClass, resourceClass);
        } else {
            key.a(dataClass, encodedClass, resourceClass);
        }

        List<Class<?>> result;
        synchronized (cache) {
            // A null result means "not cached". Storing a null list through put cannot be told
            // apart from an absent entry.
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
            // A fresh key, since the reusable one is mutated by later get calls.
            cache.put(
                    new i_2(dataClass, encodedClass, resourceClass),
                    registeredResourceClasses);
        }
    }
}
