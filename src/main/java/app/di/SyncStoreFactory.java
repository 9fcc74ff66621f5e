/*
 * Supplies ConnectionProvider by resolving a FeedItemServiceProvider and wrapping it in a new
 * ConnectionProviderImpl; when that provider builds a new instance, each get also resolves its
 * config, HTTP builder, Gson and context.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import connection.ConnectionProvider;
import app.api.FeedItemServiceProvider;

/**
 * On each get, wraps whatever the FeedItemServiceProvider provider yields in a new
 * ConnectionProviderImpl.
 */
public final class SyncStoreFactory implements Factory<ConnectionProvider> {
  private final AppModule module;

  private final Provider<FeedItemServiceProvider> syncRepositoryProvider;

  public SyncStoreFactory(AppModule module,
      Provider<FeedItemServiceProvider> syncRepositoryProvider) {
    this.module = module;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public ConnectionProvider get() {
    return provideSyncStore(module, syncRepositoryProvider.get());
  }

  /**
   * Static form for an already built FeedItemServiceProvider; it skips the provider but still
   * rejects a null module result.
   */
  public static ConnectionProvider provideSyncStore(AppModule instance,
      FeedItemServiceProvider syncRepository) {
    return Preconditions.checkNotNull(instance.provideSyncStore(syncRepository));
  }
}
