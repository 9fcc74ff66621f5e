package app.di2;

import android.app.Application;

import app.config.ConfigProvider;
import config2.ConfigSource;
import flags.FlagSource;
import location.LocationProvider;

/**
 * Every get resolves all four providers and builds a new ConfigRepository, which reads the cache
 * flag and URL resources once in its constructor. Callers that need one shared config cache must
 * hold a single result.
 */
public final class ConfigProviderFactory implements cf.c_2<ConfigProvider> {
  private final AppModule module;

  private final dg.a_2<Application> applicationProvider;

  private final dg.a_2<ConfigSource> sessionManagerProvider;

  private final dg.a_2<LocationProvider> locationProvider;

  private final dg.a_2<FlagSource> flagSourceProvider;

  public ConfigProviderFactory(AppModule module, dg.a_2<Application> applicationProvider,
      dg.a_2<ConfigSource> sessionManagerProvider,
      dg.a_2<LocationProvider> locationProvider,
      dg.a_2<FlagSource> flagSourceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.locationProvider = locationProvider;
    this.flagSourceProvider = flagSourceProvider;
  }

  @Override
  public ConfigProvider get() {
    return provideConfigProvider(module, applicationProvider.get(), sessionManagerProvider.get(), locationProvider.get(), flagSourceProvider.get());
  }

  public static ConfigProviderFactory create(AppModule module,
      dg.a_2<Application> applicationProvider, dg.a_2<ConfigSource> sessionManagerProvider,
      dg.a_2<LocationProvider> locationProvider, dg.a_2<FlagSource> flagSourceProvider) {
    return new ConfigProviderFactory(module, applicationProvider, sessionManagerProvider, locationProvider, flagSourceProvider);
  }

  /**
   * Argument order follows the ConfigRepository constructor: context, config source, location
   * provider, flag source.
   */
  public static ConfigProvider provideConfigProvider(AppModule instance, Application application,
      ConfigSource sessionManager, LocationProvider locationProvider,
      FlagSource flagSource) {
    return cf.f_2.e(instance.provideConfigProvider(application, sessionManager, locationProvider, flagSource));
  }
}
