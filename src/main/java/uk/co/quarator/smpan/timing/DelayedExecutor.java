package uk.co.quarator.smpan.timing;

/**
 * Runs a task once after a delay unless it is cancelled first.
 */
public interface DelayedExecutor {
    void executeAfterDelay(Runnable runnable, Interval interval);

    void cancel(Runnable runnable);
}
