/*
 * Posts the task to a Handler on the given looper, delayed by the interval in milliseconds. Cancel
 * removes any still-pending posts of that same Runnable instance and has no effect after it has
 * run.
 */
package uk.co.quarator.smpan.timing;

import android.os.Handler;
import android.os.Looper;

/**
 * DelayedExecutor on a looper.
 */
public final class HandlerDelayedExecutor implements DelayedExecutor {
    private final Handler handler;

    public HandlerDelayedExecutor(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void executeAfterDelay(Runnable runnable, Interval interval) {
        handler.postDelayed(runnable, interval.toMillis());
    }

    @Override
    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
