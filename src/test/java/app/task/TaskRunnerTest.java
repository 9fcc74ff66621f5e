/*
 * Checks TaskRunner's ordering and failure handling with three small tasks that record into a
 * shared list. Lists declares Config as a dependency and is added first, yet "lists" must follow
 * "config", which Config adds only after a 50 ms timer. A second runner pairs Config with Broken
 * and expects Broken's error to come out of execute.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TaskRunnerTest {

    /**
     * A thread-safe list because Config records from the timer's thread; static so the nested
     * tasks can reach it, and cleared at the start of the test.
     */
    private static final List<String> ran = new CopyOnWriteArrayList<>();

    static class Config extends Task {
        /**
         * A null dependency list; the runner still starts the task.
         */
        @Override public List<Class> dependencies() { return null; }
        @Override public Observable<Task> run() {
            return Observable.timer(50, TimeUnit.MILLISECONDS).map(t -> { ran.add("config"); return this; });
        }
    }

    static class Lists extends Task {
        @Override public List<Class> dependencies() { return Collections.singletonList(Config.class); }
        @Override public Observable<Task> run() {
            return Observable.fromCallable(() -> { ran.add("lists"); return this; });
        }
    }

    static class Broken extends Task {
        @Override public List<Class> dependencies() { return null; }
        @Override public Observable<Task> run() { return Observable.error(new IllegalStateException("no config")); }
    }

    @Test
    public void dependentTaskWaitsAndTheFirstErrorFailsTheStart() {
        ran.clear();
        TaskRunner runner = new TaskRunner();
        runner.addTask(new Lists());
        runner.addTask(new Config());
        // blockingAwait returns false if the run has not completed within 5 s.
        assertTrue(runner.execute().blockingAwait(5, TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList("config", "lists"), ran);

        TaskRunner failing = new TaskRunner();
        failing.addTask(new Config());
        failing.addTask(new Broken());
        // blockingGet waits for termination and returns the error, here Broken's, rather than
        // throwing it.
        Throwable error = failing.execute().blockingGet();
        assertEquals("no config", error.getMessage());
    }
}
