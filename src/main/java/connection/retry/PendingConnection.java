/*
 * Tracks retry attempts for one MediaFilter and, on each attempt, schedules the resolution
 * callback after a backoff delay clamped to maxWaitMs. The count is raised before the delay is
 * computed, so the first attempt asks the strategy for delayFor(1), which is 200 ms before
 * randomising.
 */
package connection.retry;

import logging.Logger2;
import logging.LogMessage;
import media.MediaEntry.ResolutionCallback;
import media.MediaFilter;

class PendingConnection {
    private MediaFilter connection;
    private Backoff strategy;
    private Scheduler scheduler;
    private int attempts;
    private long maxWaitMs;
    private final Logger2 logger;

    PendingConnection(MediaFilter connection, Backoff backoffStrategy, Scheduler scheduler, long maxWaitMs, Logger2 logger) {
        this.connection = connection;
        this.strategy = backoffStrategy;
        this.scheduler = scheduler;
        this.maxWaitMs = maxWaitMs;
        this.logger = logger;
    }

    private long computeWaitTime() {
        long waitMs = strategy.delayFor(attempts);
        // A negative delay from the strategy is treated as the full cap rather than passed to the
        // scheduler.
        if (waitMs < 0) {
            return maxWaitMs;
        }
        else {
            return Math.min(maxWaitMs, waitMs);
        }
    }

    private void scheduleResolve(final ResolutionCallback callback) {
        long waitMs = computeWaitTime();
        logger.log(new LogMessage("Connection: " + this.connection.toString() + " waiting for: " + waitMs));
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // The callback receives the filter stored at creation, which equals the later
                // arguments but may not be the same object.
                callback.connectionResolved(connection);
            }
        }, waitMs);
    }

    boolean matches(MediaFilter connection) {
        return connection.equals(this.connection);
    }

    void onAttempt(final ResolutionCallback callback) {
        attempts++;
        scheduleResolve(callback);
    }
}
