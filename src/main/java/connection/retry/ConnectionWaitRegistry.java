/*
 * Keeps one PendingConnection per distinct MediaFilter, so repeated waits for the same filter
 * raise that filter's attempt count and with it the backoff delay. Every PendingConnection shares
 * the same Backoff, Scheduler, cap and logger.
 */
package connection.retry;

import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger2;
import media.MediaEntry.ResolutionCallback;
import media.MediaFilter;

/**
 * Manages which connections to retry, how many times, and the calling {@link ResolutionCallback} when appropriate.
 */
public class ConnectionWaitRegistry implements ConnectionListener {
    private final Backoff backoff;
    private final Scheduler scheduler;
    /**
     * Entries are only ever added, so a filter's attempt count keeps growing for as long as the
     * registry lives.
     */
    private CopyOnWriteArrayList<PendingConnection> waiters;
    private long maxWaitMs;
    private final Logger2 logger;

    public ConnectionWaitRegistry(Backoff backoff, Scheduler scheduler, long maxWaitMs, Logger2 logger) {
        this.backoff = backoff;
        this.scheduler = scheduler;
        this.maxWaitMs = maxWaitMs;
        this.waiters = new CopyOnWriteArrayList<>();
        this.logger = logger;
    }

    private PendingConnection getOrCreate(MediaFilter connection) {
        PendingConnection foundWaiter = null;

        // Matching uses MediaFilter.equals. The loop does not break, so if several entries
        // matched, the last one would be returned.
        for (PendingConnection waiter : waiters) {
            if (waiter.matches(connection)) {
                foundWaiter = waiter;
            }
        }

        if (foundWaiter == null) {
            foundWaiter = new PendingConnection(connection, backoff, scheduler, maxWaitMs, logger);
            waiters.add(foundWaiter);
        }
        return foundWaiter;
    }

    @Override
    public void onConnectionWaiting(MediaFilter connection, ResolutionCallback callback) {
        getOrCreate(connection).onAttempt(callback);
    }
}
