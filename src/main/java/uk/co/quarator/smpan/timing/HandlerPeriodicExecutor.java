/*
 * Keeps a map from each caller's task to a wrapper that reposts itself before running the task.
 * The handler only ever sees wrappers, so stopRunnable looks up the wrapper to remove it.
 */
package uk.co.quarator.smpan.timing;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * PeriodicExecutor on a looper: each task first runs one interval after it is started.
 */
public final class HandlerPeriodicExecutor implements PeriodicExecutor {
    private final Handler handler;
    private final Map<Runnable, Runnable> repeaters = new HashMap<>();

    public HandlerPeriodicExecutor(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void startRunning(final Runnable runnable, final Interval interval) {
        // Starting a task that is already running first cancels its old wrapper, so it never runs
        // on two schedules at once.
        stopRunnable(runnable);
        Runnable repeater = new Runnable() {
            @Override
            public void run() {
                // Reposting before running means a task that calls stopRunnable on itself removes
                // the post just made, which stops it.
                handler.postDelayed(this, interval.toMillis());
                runnable.run();
            }
        };
        repeaters.put(runnable, repeater);
        handler.postDelayed(repeater, interval.toMillis());
    }

    @Override
    public void stopRunnable(Runnable runnable) {
        Runnable repeater = repeaters.remove(runnable);
        if (repeater != null) {
            handler.removeCallbacks(repeater);
        }
    }
}
