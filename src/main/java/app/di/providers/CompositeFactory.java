package app.di.providers;

import app.task.TaskRunner;

import inject.Factory;
import inject.ProviderUtils;

import config.ConfigTask;
import config.DelayedTask;
import config.ListTask;

public final class CompositeFactory implements Factory<TaskRunner> {
  /**
   * Proxies {@link ProvidersModule#createComposite(DelayedTask, ConfigTask, ListTask)}.
   */
  public static TaskRunner proxyCreateComposite(ProvidersModule module, DelayedTask task2,
      ConfigTask task1, ListTask task3) {
    // Forwards the arguments in createComposite's own order and returns its runner through
    // checkNotNullFromProvides.
    return ProviderUtils.checkNotNullFromProvides(module.createComposite(task2, task1, task3));
  }
}
