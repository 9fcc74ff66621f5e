/*
 * A Task that does no work except wait three seconds, then emits itself on the Android main
 * thread.
 */
package config;

import app.task.Task;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DelayedTask extends Task {

    @Override
    public List<Class> dependencies() {
        return null;
    }

    @Override
    public Observable<Task> run() {
        return Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .map(this::emitAfterDelay)
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The timer's tick value is discarded; only the task itself is passed on.
     */
    private Task emitAfterDelay(Long l) throws Exception {
        return this;
    }
}
