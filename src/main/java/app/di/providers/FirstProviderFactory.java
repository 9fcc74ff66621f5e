package app.di.providers;

import app.config.ConfigProvider;

import inject.Factory;
import inject.ProviderUtils;

import config.ConfigTask;

public final class FirstProviderFactory implements Factory<ConfigTask> {
  /**
   * Proxies {@link ProvidersModule#createFirstProvider(ConfigProvider)}.
   */
  public static ConfigTask proxyCreateFirstProvider(ProvidersModule module,
      ConfigProvider configProvider) {
    // Each call builds a new ConfigTask around the given provider. Nothing is cached.
    return ProviderUtils.checkNotNullFromProvides(module.createFirstProvider(configProvider));
  }
}
