/*
 * Unit of work for TaskRunner: subclasses name the task classes they depend on and return an
 * Observable that does the work. Three flags hold the runner's state for the task: queued once
 * started, waiting while a dependency is unfinished, completed once the runner counts it.
 */
package app.task;

import io.reactivex.Observable;

import java.util.List;

public abstract class Task {

  private boolean completed;
  private boolean waiting;
  private boolean queued;

  /**
   * May return null, which the runner treats as no dependencies.
   */
  public abstract List<Class> dependencies();

  public boolean isCompleted() {
    return completed;
  }

  public boolean isQueued() {
    return queued;
  }

  public boolean isWaiting() {
    return waiting;
  }

  public abstract Observable<Task> run();

  public void setCompleted(boolean completed) {
    this.completed = completed;
  }

  public void setQueued(boolean queued) {
    this.queued = queued;
  }

  public void setWaiting(boolean waiting) {
    this.waiting = waiting;
  }
}
