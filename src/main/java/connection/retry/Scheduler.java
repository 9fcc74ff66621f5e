/*
 * Defers a resolve handler by waitMs milliseconds.
 */
package connection.retry;

public interface Scheduler {
    void schedule(Runnable resolveHandler, long waitMs);
}
