package app.di.programme;

import programmefeed.ProgrammeFeedRepository;

import history.HistoryRepository;

import readhistory.ReadHistoryStore;

import inject.Factory;
import inject.ProviderUtils;

import remote.ConnectionProvider;

import programmeapi.FollowingApi;

public final class ProgrammeRepositoryFactory implements Factory<ProgrammeFeedRepository> {
  /**
   * Proxies {@link ProgrammeModule#createRepository(ConnectionProvider, FollowingApi, ReadHistoryStore, HistoryRepository)}.
   */
  public static ProgrammeFeedRepository proxyCreateRepository(ProgrammeModule module,
      ConnectionProvider source, FollowingApi programmes, ReadHistoryStore readStore,
      HistoryRepository seenStore) {
    // Arguments are forwarded in the module's order. Each call builds a new
    // ProgrammeFeedRepositoryImpl.
    return ProviderUtils.checkNotNullFromProvides(module.createRepository(source, programmes, readStore, seenStore));
  }
}
