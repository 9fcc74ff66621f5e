package app.di2;

import app.history.dao.ProgrammeDao;
import following.FollowingApi;

/**
 * Each get resolves the DAO provider and wraps the result in a new FollowingApiImpl.
 */
public final class HistoryStoreFactory implements cf.c_2<FollowingApi> {
  private final AppModule module;

  private final dg.a_2<ProgrammeDao> followingDaoProvider;

  public HistoryStoreFactory(AppModule module, dg.a_2<ProgrammeDao> followingDaoProvider) {
    this.module = module;
    this.followingDaoProvider = followingDaoProvider;
  }

  @Override
  public FollowingApi get() {
    return provideHistoryStore(module, followingDaoProvider.get());
  }

  public static FollowingApi provideHistoryStore(AppModule instance, ProgrammeDao followingDao) {
    return cf.f_2.e(instance.provideHistoryStore(followingDao));
  }
}
