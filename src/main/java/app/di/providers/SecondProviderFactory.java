package app.di.providers;

import inject.Factory;
import inject.ProviderUtils;

import config.DelayedTask;

public final class SecondProviderFactory implements Factory<DelayedTask> {
  /**
   * Proxies {@link ProvidersModule#createSecondProvider()}.
   */
  public static DelayedTask proxyCreateSecondProvider(ProvidersModule module) {
    // Each call returns a new DelayedTask. No instance is cached.
    return ProviderUtils.checkNotNullFromProvides(module.createSecondProvider());
  }
}
