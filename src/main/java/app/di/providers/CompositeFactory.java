/*
 * Assembles a TaskRunner from three tasks taken from their providers on each get;
 * ProvidersModule.createComposite adds them to a new runner.
 */
package app.di.providers;

import javax.inject.Provider;

import app.task.TaskRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import config.ConfigTask;
import config.DelayedTask;
import config.ListTask;

public final class CompositeFactory implements Factory<TaskRunner> {
  private final ProvidersModule module;

  private final Provider<DelayedTask> task2Provider;

  private final Provider<ConfigTask> task1Provider;

  private final Provider<ListTask> task3Provider;

  public CompositeFactory(ProvidersModule module, Provider<DelayedTask> task2Provider, Provider<ConfigTask> task1Provider, Provider<ListTask> task3Provider) {
    this.module = module;
    this.task2Provider = task2Provider;
    this.task1Provider = task1Provider;
    this.task3Provider = task3Provider;
  }

  @Override
  public TaskRunner get() {
    // Providers are called in DelayedTask, ConfigTask, ListTask order, which is also the order
    // createComposite adds the tasks to the runner; the task1, task2 and task3 names do not follow
    // that order.
    return proxyCreateComposite(module, task2Provider.get(), task1Provider.get(), task3Provider.get());
  }

  /**
   * Proxies {@link ProvidersModule#createComposite(DelayedTask, ConfigTask, ListTask)}.
   */
  public static TaskRunner proxyCreateComposite(ProvidersModule module, DelayedTask task2,
      ConfigTask task1, ListTask task3) {
    return Preconditions.checkNotNull(module.createComposite(task2, task1, task3));
  }
}
