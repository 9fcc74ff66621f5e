package uk.co.quarator.smpan.timing;

/**
 * Runs a task again and again at an interval until it is stopped.
 */
public interface PeriodicExecutor {
    void startRunning(Runnable runnable, Interval interval);

    void stopRunnable(Runnable runnable);
}
