/*
 * Supplies FeedItemServiceProvider from a config provider, an OkHttpClient.Builder, Gson and a
 * context, the same four argument types the module uses for AuthRepository. Because the config
 * provider is resolved on each get, separate FeedItemServiceProvider instances may see separate
 * ConfigRepository objects unless that provider returns one shared instance.
 */
package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

import app.config.ConfigProvider;
import app.api.FeedItemServiceProvider;

/**
 * Resolves config, dispatcher, client and context on every get and delegates to the module for a
 * new FeedItemServiceProvider.
 */
public final class SyncRepositoryFactory implements Factory<FeedItemServiceProvider> {
  private final AppModule module;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<OkHttpClient.Builder> dispatcherProvider;

  private final Provider<Gson> clientProvider;

  private final Provider<Context> contextProvider;

  public SyncRepositoryFactory(AppModule module, Provider<ConfigProvider> configProvider,
      Provider<OkHttpClient.Builder> dispatcherProvider, Provider<Gson> clientProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedItemServiceProvider get() {
    // Java evaluates arguments left to right, so config is resolved first; if the config chain
    // throws, the dispatcher, client and context providers are never called.
    return provideSyncRepository(module, configProvider.get(), dispatcherProvider.get(), clientProvider.get(), contextProvider.get());
  }

  /**
   * Static form for callers that already hold resolved arguments. It skips the providers entirely.
   */
  public static FeedItemServiceProvider provideSyncRepository(AppModule instance,
      ConfigProvider configProvider, OkHttpClient.Builder dispatcher, Gson client, Context context) {
    // checkNotNull gives a NullPointerException if the module yields null.
    return Preconditions.checkNotNull(instance.provideSyncRepository(configProvider, dispatcher, client, context));
  }
}
