package app.di2;

import android.app.Application;

import app.config.ConfigProvider;
import ng.d0_2;
import quiz.api.QuizApiProvider;

/**
 * Resolves all four providers on every get and delegates to the module for a new QuizApiProvider.
 * Nothing is cached.
 */
public final class SyncTaskFactory implements cf.c_2<QuizApiProvider> {
  private final AppModule module;

  private final dg.a_2<ConfigProvider> configProvider;

  private final dg.a_2<Application> applicationProvider;

  private final dg.a_2<d0_2.b_2> dispatcherProvider;

  private final dg.a_2<ad.f_2> clientProvider;

  public SyncTaskFactory(AppModule module, dg.a_2<ConfigProvider> configProvider,
      dg.a_2<Application> applicationProvider, dg.a_2<d0_2.b_2> dispatcherProvider,
      dg.a_2<ad.f_2> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public QuizApiProvider get() {
    return provideSyncTask(module, configProvider.get(), applicationProvider.get(), dispatcherProvider.get(), clientProvider.get());
  }

  /**
   * Static form taking already resolved arguments in the module's order: config, application,
   * dispatcher, client.
   */
  public static QuizApiProvider provideSyncTask(AppModule instance,
      ConfigProvider configProvider, Application application, d0_2.b_2 dispatcher,
      ad.f_2 client) {
    return cf.f_2.e(instance.provideSyncTask(configProvider, application, dispatcher, client));
  }
}
