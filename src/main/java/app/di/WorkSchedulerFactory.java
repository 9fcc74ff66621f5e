/*
 * Supplies the WorkManager from ServiceModule to the object graph. get reads the Application and
 * the DownloadWorkerFactory from their providers on every call and passes them to the static
 * provideWorkScheduler, which calls the module and rejects a null result. Repeated get calls
 * therefore re-run the module's initialise-or-reuse step, which hands back the process's existing
 * WorkManager after the first.
 */
package app.di;

import android.app.Application;
import androidx.work.WorkManager;
import app.download.DownloadWorkerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSchedulerFactory implements Factory<WorkManager> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DownloadWorkerFactory> workerFactoryProvider;

  public WorkSchedulerFactory(ServiceModule module, Provider<Application> applicationProvider, Provider<DownloadWorkerFactory> workerFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkScheduler(module, applicationProvider.get(), workerFactoryProvider.get());
  }

  public static WorkSchedulerFactory create(ServiceModule module, Provider<Application> applicationProvider, Provider<DownloadWorkerFactory> workerFactoryProvider) {
    return new WorkSchedulerFactory(module, applicationProvider, workerFactoryProvider);
  }

  /**
   * Usable without a factory instance; Preconditions.checkNotNull throws a NullPointerException
   * with the given message if the module returns null.
   */
  public static WorkManager provideWorkScheduler(ServiceModule instance, Application application, DownloadWorkerFactory workerFactory) {
    return Preconditions.checkNotNull(instance.provideWorkScheduler(application, workerFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
