package connection.retry;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the handler on the main thread once the wait has passed.
 */
public class DefaultScheduler implements Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void schedule(Runnable resolveHandler, long waitMs) {
        handler.postDelayed(resolveHandler, waitMs);
    }
}
