/*
 * Supplies a ConfigProvider on demand: get() pulls the application, config source, location
 * provider and flag source from their Providers and passes them to
 * AppModule.provideConfigProvider. The static create method is a shorthand for the constructor.
 * The static provideConfigProvider lets a caller build the value from ready objects, without
 * Providers.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.app.Application;

import app.config.ConfigProvider;
import config.ConfigSource;
import flags.FlagSource;
import location.LocationProvider;

public final class ConfigProviderFactory implements Factory<ConfigProvider> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ConfigSource> sessionManagerProvider;

  /**
   * Bounded wildcards accept a Provider of LocationProvider or of any subtype of it, and likewise
   * for the flag source.
   */
  private final Provider<? extends LocationProvider> locationProvider;

  private final Provider<? extends FlagSource> flagSourceProvider;

  public ConfigProviderFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<ConfigSource> sessionManagerProvider,
      Provider<? extends LocationProvider> locationProvider,
      Provider<? extends FlagSource> flagSourceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.locationProvider = locationProvider;
    this.flagSourceProvider = flagSourceProvider;
  }

  @Override
  public ConfigProvider get() {
    // Providers are read on every call, so each result is a new ConfigRepository whose cache flag
    // is read fresh at its construction.
    return provideConfigProvider(module, applicationProvider.get(), sessionManagerProvider.get(), locationProvider.get(), flagSourceProvider.get());
  }

  public static ConfigProviderFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<ConfigSource> sessionManagerProvider,
      Provider<? extends LocationProvider> locationProvider, Provider<? extends FlagSource> flagSourceProvider) {
    return new ConfigProviderFactory(module, applicationProvider, sessionManagerProvider, locationProvider, flagSourceProvider);
  }

  public static ConfigProvider provideConfigProvider(AppModule instance, Application application,
      ConfigSource sessionManager, LocationProvider locationProvider,
      FlagSource flagSource) {
    return Preconditions.checkNotNull(instance.provideConfigProvider(application, sessionManager, locationProvider, flagSource));
  }
}
