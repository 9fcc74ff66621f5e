package app.di.programme;

import javax.inject.Provider;

import programmefeed.ProgrammeFeedRepository;

import history.HistoryRepository;

import readhistory.ReadHistoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import remote.ConnectionProvider;

import programmeapi.FollowingApi;

public final class ProgrammeRepositoryFactory implements Factory<ProgrammeFeedRepository> {
  private final ProgrammeModule module;

  private final Provider<ConnectionProvider> sourceProvider;

  private final Provider<FollowingApi> programmesProvider;

  private final Provider<ReadHistoryStore> readStoreProvider;

  private final Provider<HistoryRepository> seenStoreProvider;

  public ProgrammeRepositoryFactory(ProgrammeModule module, Provider<ConnectionProvider> sourceProvider, Provider<FollowingApi> programmesProvider, Provider<ReadHistoryStore> readStoreProvider, Provider<HistoryRepository> seenStoreProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.programmesProvider = programmesProvider;
    this.readStoreProvider = readStoreProvider;
    this.seenStoreProvider = seenStoreProvider;
  }

  @Override
  public ProgrammeFeedRepository get() {
    return proxyCreateRepository(module, sourceProvider.get(), programmesProvider.get(), readStoreProvider.get(), seenStoreProvider.get());
  }

  /**
   * Proxies {@link ProgrammeModule#createRepository(ConnectionProvider, FollowingApi, ReadHistoryStore, HistoryRepository)}.
   */
  public static ProgrammeFeedRepository proxyCreateRepository(ProgrammeModule module,
      ConnectionProvider source, FollowingApi programmes, ReadHistoryStore readStore,
      HistoryRepository seenStore) {
    // Arguments are forwarded in the module's order. Each call builds a new
    // ProgrammeFeedRepositoryImpl.
    return Preconditions.checkNotNull(module.createRepository(source, programmes, readStore, seenStore));
  }
}
