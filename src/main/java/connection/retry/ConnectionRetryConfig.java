package connection.retry;

import logging.Logger2;
import logging.NoOpLogger;

/**
 * Builds a {@link ConnectionWaitRegistry} using a randomised exponential backoff capped at the maximum wait.
 */
public class ConnectionRetryConfig {
    private Backoff backoff;
    private Scheduler scheduler;
    /**
     * This one value is both the random delay bound and the registry's wait cap.
     */
    private int maxWaitMs = 60_000;
    private Logger2 logger;

    public ConnectionRetryConfig() {
        backoff = new ExponentialBackoff();
        // The wrapper picks a random delay below each exponential step, up to the cap.
        backoff = new RandomBackoff(backoff, maxWaitMs);
        scheduler = new DefaultScheduler();
        logger = new NoOpLogger();
    }


    public ConnectionWaitRegistry create() {
        return new ConnectionWaitRegistry(backoff, scheduler, maxWaitMs, logger);
    }
}
