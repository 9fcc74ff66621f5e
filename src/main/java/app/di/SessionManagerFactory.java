/*
 * Supplies the app's ConfigSource, which AppModule builds as the config package's ConfigRepository
 * from the Application and a UserService. The UserService comes from the Provider field named
 * storageProvider.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.app.Application;

import config.ConfigSource;
import user.UserService;

public final class SessionManagerFactory implements Factory<ConfigSource> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<UserService> storageProvider;

  public SessionManagerFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<UserService> storageProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ConfigSource get() {
    // Each call reads both Providers and builds a separate object, so two calls give two distinct
    // ConfigSource instances.
    return provideSessionManager(module, applicationProvider.get(), storageProvider.get());
  }

  public static SessionManagerFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<UserService> storageProvider) {
    return new SessionManagerFactory(module, applicationProvider, storageProvider);
  }

  public static ConfigSource provideSessionManager(AppModule instance, Application application,
      UserService userService) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideSessionManager(application, userService));
  }
}
