package app.di2;

import connection.ConnectionProvider;
import app.api.FeedItemServiceProvider;

/**
 * On each get, wraps whatever the FeedItemServiceProvider provider yields in a new
 * ConnectionProviderImpl.
 */
public final class SyncStoreFactory implements cf.c_2<ConnectionProvider> {
  private final AppModule module;

  private final dg.a_2<FeedItemServiceProvider> syncRepositoryProvider;

  public SyncStoreFactory(AppModule module,
      dg.a_2<FeedItemServiceProvider> syncRepositoryProvider) {
    this.module = module;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public ConnectionProvider get() {
    return provideSyncStore(module, syncRepositoryProvider.get());
  }

  public static ConnectionProvider provideSyncStore(AppModule instance,
      FeedItemServiceProvider syncRepository) {
    return cf.f_2.e(instance.provideSyncStore(syncRepository));
  }
}
