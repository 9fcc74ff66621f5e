/*
 * Dagger factory for the splash start-up Initializer. get() takes a task runner and a history
 * repository from their providers, and the static create passes them to the module's provider
 * method. Preconditions.checkNotNull rejects a null result, so callers never receive null.
 */
package app.splash.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import history.HistoryRepository;
import app.startup.Initializer;
import app.task.TaskRunner;

public final class SplashCoordinatorFactory implements Factory<Initializer> {
  private final SplashModule module;

  private final Provider<TaskRunner> taskRunnerProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  public SplashCoordinatorFactory(SplashModule module, Provider<TaskRunner> taskRunnerProvider, Provider<HistoryRepository> historyRepositoryProvider) {
    this.module = module;
    this.taskRunnerProvider = taskRunnerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public Initializer get() {
    return create(module, taskRunnerProvider.get(), historyRepositoryProvider.get());
  }


    /**
     * The module returns an AnalyticsInitializer, so the Initializer built here is always of that
     * type.
     */
    public static Initializer create(SplashModule module, TaskRunner taskRunner, HistoryRepository historyRepository) {
        return Preconditions.checkNotNull(module.provideSplashCoordinator(taskRunner, historyRepository));
    }
}
