/*
 * Threading helpers for font loading. newExecutor builds a pool with at most one worker thread,
 * whose threads set their own process priority. executeCallback runs a callable there and posts
 * its result, or null on failure, to a handler. executeBlocking submits a callable and waits a
 * bounded time for its result.
 */
package app.font;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class FontTaskRunner {
    FontTaskRunner() {
    }

    private static class PriorityThreadFactory implements ThreadFactory {
         private String name;
         private int priority;

        PriorityThreadFactory(String str, int i) {
            name = str;
            priority = i;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Each thread carries the priority given to the factory.
            return new PriorityThread(runnable, name, priority);
        }

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable runnable, String str, int i) {
                super(runnable, str);
                priority = i;
            }

            @Override
            public void run() {
                // setThreadPriority(int) applies to the calling thread, so it has to run inside
                // the new thread's run method rather than in the constructor.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    // Runs the callable on the executor and posts its result to the handler
    private static class CallbackTask<T> implements Runnable {
         private Callable<T> callable;
         private j0.a_2<T> callback;
         private Handler handler;

        CallbackTask(Handler handler, Callable<T> callable, j0.a_2<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T result = null;
            // Any exception from the callable is dropped, and the callback then receives null. The
            // callback always runs on the handler's thread, never on the worker.
            try {
                result = callable.call();
            } catch (Exception unused) {
            }
            final T finalResult = result;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.d(finalResult);
                }
            });
        }
    }

    static ThreadPoolExecutor newExecutor(String str, int i, int i2) {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(str, i);
        // Core size 0, maximum 1 and an unbounded queue mean one worker runs tasks one at a time
        // while the rest wait. An idle worker ends after i2 milliseconds, and
        // allowCoreThreadTimeOut needs i2 above 0.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, (long) i2, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), priorityThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    static <T> void executeCallback(Executor executor, Callable<T> callable, j0.a_2<T> resultCallback) {
        // The handler comes from h0.b_2.a(), called on the caller's thread when the task is
        // queued, not when it runs.
        executor.execute(new CallbackTask<>(h0.b_2.a(), callable, resultCallback));
    }

     static <T> T executeBlocking(ExecutorService executorService, Callable<T> callable, int i) throws InterruptedException {
        Future<T> submit = executorService.submit(callable);
        try {
            // On timeout the future is not cancelled, so the callable may still finish later.
            // Failures inside the callable come back as RuntimeException.
            return submit.get((long) i, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e2) {
            throw e2;
        } catch (TimeoutException unused) {
            throw new InterruptedException("timeout");
        }
    }
}
