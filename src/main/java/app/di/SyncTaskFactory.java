/*
 * Supplies a QuizApiProvider built by AppModule.provideSyncTask from the config provider,
 * Application, OkHttp builder and Gson instance. AppModule.provideSyncTaskStore later turns such a
 * provider into a QuizApi through createService. The class has no static create method and is
 * built through its constructor.
 */
package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.app.Application;

import app.config.ConfigProvider;
import quiz.api.QuizApiProvider;

public final class SyncTaskFactory implements Factory<QuizApiProvider> {
  private final AppModule module;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient.Builder> dispatcherProvider;

  private final Provider<Gson> clientProvider;

  public SyncTaskFactory(AppModule module, Provider<ConfigProvider> configProvider,
      Provider<Application> applicationProvider, Provider<OkHttpClient.Builder> dispatcherProvider,
      Provider<Gson> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public QuizApiProvider get() {
    // Each call pulls all four Providers in parameter order and returns a new QuizApiProvider.
    return provideSyncTask(module, configProvider.get(), applicationProvider.get(), dispatcherProvider.get(), clientProvider.get());
  }

  public static QuizApiProvider provideSyncTask(AppModule instance,
      ConfigProvider configProvider, Application application, OkHttpClient.Builder dispatcher,
      Gson client) {
    // A null from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideSyncTask(configProvider, application, dispatcher, client));
  }
}
