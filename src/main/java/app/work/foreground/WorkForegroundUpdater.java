/*
 * Moves a running WorkManager job into a foreground service. setForegroundAsync returns a future
 * at once and does the work on the task executor's background thread. There it checks the job's
 * stored state, registers the foreground info with the ForegroundProcessor, then starts the system
 * foreground service with an intent from SystemForegroundDispatcher. Any failure, including work
 * that is missing or already finished, completes the future exceptionally instead of throwing to
 * the caller.
 */
package app.work.foreground;

import android.content.Context;
import android.content.Intent;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * An implementation of {@link ForegroundUpdater} which works in conjunction with
 * {@link ForegroundProcessor}.
 */
public class WorkForegroundUpdater implements ForegroundUpdater {
    private static final String TAG = Logger.tagWithPrefix("WMFgUpdater");

    final WorkSpecDao workSpecDao;
    final ForegroundProcessor foregroundProcessor;
    private final TaskExecutor taskExecutor;

    public WorkForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundProcessor foregroundProcessor,
            TaskExecutor workTaskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = workTaskExecutor;
        this.workSpecDao = workDatabase.workSpecDao();
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(
            final Context context,
            final UUID id,
            final ForegroundInfo foregroundInfo) {

        final SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A future cancelled before the task runs skips all steps; the set(null) below
                    // then has no effect on it.
                    if (!future.isCancelled()) {
                        String workSpecId = id.toString();
                        WorkInfo.State state = workSpecDao.getState(workSpecId);
                        // A null state means no WorkSpec with this id exists, and a finished state
                        // means the worker already returned its Result, so going to the foreground
                        // is refused.
                        if (state == null || state.isFinished()) {
                            throw new IllegalStateException(
                                    "Calls to setForegroundAsync() must complete before a "
                                            + "ListenableWorker signals completion of work by "
                                            + "returning an instance of Result."
                            );
                        }
                        foregroundProcessor.startForeground(workSpecId, foregroundInfo);

                        Intent intent = SystemForegroundDispatcher
                                .createStartForegroundIntent(context, workSpecId, foregroundInfo);
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    // Catching Throwable routes the IllegalStateException above, and any failure
                    // from startService, into the returned future.
                    future.setException(throwable);
                }
            }
        });
        return future;
    }
}
