/*
 * Supplies a UserService built by AppModule.provideUserService from the Application, an
 * OkHttpClient.Builder and a Gson instance. A UserService is what AppModule.provideSessionManager
 * needs to build the ConfigSource behind config loading.
 */
package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.app.Application;

import user.UserService;

public final class UserServiceFactory implements Factory<UserService> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient.Builder> dispatcherProvider;

  private final Provider<Gson> clientProvider;

  public UserServiceFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<OkHttpClient.Builder> dispatcherProvider, Provider<Gson> clientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserService get() {
    // Nothing is cached: every get() reads the three Providers again and constructs a new
    // UserService.
    return provideUserService(module, applicationProvider.get(), dispatcherProvider.get(), clientProvider.get());
  }

  /**
   * Shorthand for the constructor, taking the same module and Providers.
   */
  public static UserServiceFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<OkHttpClient.Builder> dispatcherProvider,
      Provider<Gson> clientProvider) {
    return new UserServiceFactory(module, applicationProvider, dispatcherProvider, clientProvider);
  }

  public static UserService provideUserService(AppModule instance, Application application,
      OkHttpClient.Builder dispatcher, Gson client) {
    // checkNotNull turns a null result into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideUserService(application, dispatcher, client));
  }
}
