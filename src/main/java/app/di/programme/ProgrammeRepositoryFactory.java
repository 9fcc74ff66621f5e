/*
 * Produces a FeedRepository by asking each of its four providers for a value on every get and
 * handing the values to ProgrammeModule.createRepository; the static proxy lets callers supply the
 * same arguments directly, without providers.
 */
package app.di.programme;

import javax.inject.Provider;

import app.feed.FeedRepository;

import seen.SeenStore;

import app.history.HistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import connection.ConnectionProvider;

import following.FollowingApi;

public final class ProgrammeRepositoryFactory implements Factory<FeedRepository> {
  private final ProgrammeModule module;

  private final Provider<ConnectionProvider> sourceProvider;

  private final Provider<FollowingApi> programmesProvider;

  private final Provider<HistoryRepository> readStoreProvider;

  private final Provider<SeenStore> seenStoreProvider;

  /**
   * Stores the module and the providers only; no provider is called until get runs.
   */
  public ProgrammeRepositoryFactory(ProgrammeModule module, Provider<ConnectionProvider> sourceProvider, Provider<FollowingApi> programmesProvider, Provider<HistoryRepository> readStoreProvider, Provider<SeenStore> seenStoreProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.programmesProvider = programmesProvider;
    this.readStoreProvider = readStoreProvider;
    this.seenStoreProvider = seenStoreProvider;
  }

  @Override
  public FeedRepository get() {
    // The providers are queried in source, programmes, readStore, seenStore order, and nothing
    // caches the result, so every get yields a new repository.
    return proxyCreateRepository(module, sourceProvider.get(), programmesProvider.get(), readStoreProvider.get(), seenStoreProvider.get());
  }

  /**
   * Proxies {@link ProgrammeModule#createRepository(ConnectionProvider, FollowingApi, HistoryRepository, SeenStore)}.
   */
  public static FeedRepository proxyCreateRepository(ProgrammeModule module,
      ConnectionProvider source, FollowingApi programmes, HistoryRepository readStore,
      SeenStore seenStore) {
    // Arguments are forwarded in the module's order. Each call builds a new
    // FeedRepositoryImpl.
    return Preconditions.checkNotNull(module.createRepository(source, programmes, readStore, seenStore));
  }
}
