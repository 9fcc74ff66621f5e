/*
 * Supplies FollowingApi by handing a resolved ProgrammeDao to the module; the new FollowingApiImpl
 * is built on that DAO, so its data access is whatever the DAO provides.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import app.history.dao.ProgrammeDao;
import following.FollowingApi;

/**
 * Each get resolves the DAO provider and wraps the result in a new FollowingApiImpl.
 */
public final class HistoryStoreFactory implements Factory<FollowingApi> {
  private final AppModule module;

  private final Provider<ProgrammeDao> followingDaoProvider;

  public HistoryStoreFactory(AppModule module, Provider<ProgrammeDao> followingDaoProvider) {
    this.module = module;
    this.followingDaoProvider = followingDaoProvider;
  }

  @Override
  public FollowingApi get() {
    return provideHistoryStore(module, followingDaoProvider.get());
  }

  /**
   * Static form for callers that already hold a DAO; it skips the provider but still null-checks
   * the module's result.
   */
  public static FollowingApi provideHistoryStore(AppModule instance, ProgrammeDao followingDao) {
    return Preconditions.checkNotNull(instance.provideHistoryStore(followingDao));
  }
}
