/*
 * Runs added tasks on the IO scheduler while respecting their declared dependencies, and reports
 * through a Completable. Subscribing to the Completable from execute stores its emitter and
 * schedules every task. Each task is started, or marked waiting when a dependency is unfinished.
 * Every task emitted goes to complete, which counts it, signals completion when the count reaches
 * the task total, and reschedules tasks neither completed nor queued. Any error resets the runner
 * and fails the Completable.
 */
package app.task;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaskRunner {

	private final List<Task> tasks = new ArrayList<>();
	/**
	 * Dependencies some task is waiting on; when one of them completes, ready tasks are scheduled
	 * again.
	 */
	private List<Task> pending = new ArrayList<>();
	private CompletableEmitter callback;
	private boolean aborted, running;
	/**
	 * Tasks completed in the current run, compared with tasks.size() to decide when to finish.
	 */
	private int completedCount = 0;

	public TaskRunner() {
		running = false;
	}

	/**
	 * Only completing a task that another task waited on triggers rescheduling; readyTasks then
	 * returns every task neither completed nor queued, earlier waiting ones included.
	 */
	private void dequeue(Task task) {
		if (pending.contains(task)) {
			pending.remove(task);
			if (readyTasks().size() > 0) {
				scheduleTasks(readyTasks());
			}
		}
	}

	private Task findTask(Class clazz) {
		for (Task task : tasks) {
			// Matches the exact runtime class, so a subclass does not satisfy a dependency on its
			// parent; among several tasks of one class the first added is returned.
			if (task.getClass() == clazz) {
				return task;
			}
		}
		return null;
	}

	private List<Task> findDependencies(Task task) {
		List<Task> taskList = new ArrayList<>();
		List<Class> dependencies = task.dependencies();
		if (dependencies == null) {
			return taskList;
		}

		for (Class clazz : dependencies) {
			Task dependency = findTask(clazz);
			// A dependency class with no added task is dropped and never blocks.
			if (dependency != null) {
				taskList.add(dependency);
			}
		}
		return taskList;
	}

	private List<Task> readyTasks() {
		List<Task> itemsReady = new ArrayList<>();
		for (Task task : tasks) {
			if (!task.isCompleted() && !task.isQueued()) {
				itemsReady.add(task);
			}
		}
		return itemsReady;
	}

	private synchronized void complete(Task task) {
		// A waiting task emitted by prepare is neither counted nor marked complete; once aborted,
		// every later emission is ignored.
		if (task.isWaiting() || aborted) {
			return;
		}
		task.setCompleted(true);
		task.setQueued(false);
		completedCount++;

		// Example: with three tasks the third completion makes the count 3 and fires onComplete.
		if (completedCount == tasks.size()) {
			callback.onComplete();
		}
		dequeue(task);
	}

	private void fail(Throwable ex) {
		// Flags are reset before aborted is set, and aborted stays true so late emissions from
		// running tasks are ignored.
		reset();
		aborted = true;
		callback.onError(ex);
	}

	/**
	 * Returns true if any dependency is unfinished and adds each such dependency to pending at
	 * most once.
	 */
	private boolean enqueueDependencies(Task task) {
		boolean dependenciesNotCompleted = false;
		List<Task> dependencies = findDependencies(task);
		for (Task dependency : dependencies) {
			if (!dependency.isCompleted()) {
				dependenciesNotCompleted = true;
				if (!pending.contains(dependency)) {
					pending.add(dependency);
				}
			}
		}
		return dependenciesNotCompleted;
	}

	private void start(CompletableEmitter callback) throws Exception {
		this.callback = callback;
		scheduleTasks(tasks);
	}

	private static Iterable<Task> toIterable(List<Task> list) throws Exception {
		return list;
	}

	// A task with unfinished dependencies is marked as waiting and re-scheduled once they complete.
	private Observable<Task> prepare(final Task task) {
		boolean waiting = enqueueDependencies(task);
		// Clears any earlier waiting flag so a task whose dependencies have since finished can
		// run.
		task.setWaiting(false);
		if (waiting) {
			task.setWaiting(true);
			return Observable.just(task);
		}

		// A task already started is not run a second time.
		if (task.isQueued()) {
			return Observable.just(task);
		}

		task.setQueued(true);
		// subscribeOn puts each task's work on the IO scheduler, so independent tasks run in
		// parallel under flatMap.
		return task.run().subscribeOn(Schedulers.io());
	}

	private void scheduleTasks(List<Task> list) {
		// flatMap merges all tasks' emissions; each one goes to complete, and the first error goes
		// to fail.
		Observable.just(list)
			.flatMapIterable(itemList -> toIterable(itemList))
			.flatMap(itemList -> prepare(itemList))
			.subscribe(completedItem -> complete(completedItem),
				error -> fail(error));
	}

	/**
	 * Clears the counter, pending and every task flag so the tasks can be scheduled afresh.
	 */
	private void reset() {
		running = false;
		completedCount = 0;
		pending.clear();
		for (Task task : tasks) {
			task.setQueued(false);
			task.setWaiting(false);
			task.setCompleted(false);
		}
	}

	public void addTask(Task task) {
		tasks.add(task);
	}

	/**
	 * Nothing runs until the Completable is subscribed. The completion total is read as
	 * tasks.size() at each completion, so tasks added mid-run change it.
	 */
	public Completable execute() {
		running = true;
		completedCount = 0;
		aborted = false;
		return Completable.create(callback -> start(callback));
	}
}
