/*
 * Provides a ConfigTask by fetching a ConfigProvider from its provider and passing it to
 * ProvidersModule.createFirstProvider, which wraps it in a new ConfigTask.
 */
package app.di.providers;

import javax.inject.Provider;

import app.config.ConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import config.ConfigTask;

public final class FirstProviderFactory implements Factory<ConfigTask> {
  private final ProvidersModule module;

  private final Provider<ConfigProvider> configProviderProvider;

  public FirstProviderFactory(ProvidersModule module, Provider<ConfigProvider> configProviderProvider) {
    this.module = module;
    this.configProviderProvider = configProviderProvider;
  }

  @Override
  public ConfigTask get() {
    return proxyCreateFirstProvider(module, configProviderProvider.get());
  }

  /**
   * Proxies {@link ProvidersModule#createFirstProvider(ConfigProvider)}.
   */
  public static ConfigTask proxyCreateFirstProvider(ProvidersModule module,
      ConfigProvider configProvider) {
    // Each call returns a new ConfigTask; checkNotNull throws a NullPointerException if the module
    // method returns null.
    return Preconditions.checkNotNull(module.createFirstProvider(configProvider));
  }
}
