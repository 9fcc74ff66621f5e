package app.di2;

import android.content.Context;

import app.config.ConfigProvider;
import app.api.FeedItemServiceProvider;
import ng.d0_2;

/**
 * Resolves config, dispatcher, client and context on every get and delegates to the module for a
 * new FeedItemServiceProvider.
 */
public final class SyncRepositoryFactory implements cf.c_2<FeedItemServiceProvider> {
  private final AppModule module;

  private final dg.a_2<ConfigProvider> configProvider;

  private final dg.a_2<d0_2.b_2> dispatcherProvider;

  private final dg.a_2<ad.f_2> clientProvider;

  private final dg.a_2<Context> contextProvider;

  public SyncRepositoryFactory(AppModule module, dg.a_2<ConfigProvider> configProvider,
      dg.a_2<d0_2.b_2> dispatcherProvider, dg.a_2<ad.f_2> clientProvider,
      dg.a_2<Context> contextProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedItemServiceProvider get() {
    return provideSyncRepository(module, configProvider.get(), dispatcherProvider.get(), clientProvider.get(), contextProvider.get());
  }

  /**
   * Static form for callers that already hold resolved arguments. It skips the providers entirely.
   */
  public static FeedItemServiceProvider provideSyncRepository(AppModule instance,
      ConfigProvider configProvider, d0_2.b_2 dispatcher, ad.f_2 client, Context context) {
    return cf.f_2.e(instance.provideSyncRepository(configProvider, dispatcher, client, context));
  }
}
