/*
 * Provides a DelayedTask through ProvidersModule.createSecondProvider, which needs no inputs, so
 * this factory holds no providers.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import config.DelayedTask;

public final class SecondProviderFactory implements Factory<DelayedTask> {
  private final ProvidersModule module;

  public SecondProviderFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public DelayedTask get() {
    return proxyCreateSecondProvider(module);
  }

  /**
   * Proxies {@link ProvidersModule#createSecondProvider()}.
   */
  public static DelayedTask proxyCreateSecondProvider(ProvidersModule module) {
    // A new DelayedTask is built on every call, and checkNotNull rejects a null result.
    return Preconditions.checkNotNull(module.createSecondProvider());
  }
}
