/*
 * Recycles poolable objects: acquire reuses a queued instance or calls create, and release
 * requeues an object only while fewer than 20 are held.
 */
package app.bitmappool;

import java.util.Queue;

import com.bumptech.glide.util.Util;

abstract class ObjectPool<T extends Poolable> {

    private final Queue<T> objectQueue = Util.createQueue(20);

    T acquire() {
        T result = objectQueue.poll();
        if (result == null) result = create();
        return result;
    }

    public void release(T o) {
        if (objectQueue.size() < 20) {
            objectQueue.offer(o);
        }
    }

    abstract T create();
}
