package app.di2;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

import app.history.dao.ProgrammeDao;

/**
 * Returns the DAO the database hands back on each get. No object is created here.
 */
public final class HistoryDaoFactory implements cf.c_2<ProgrammeDao> {
  private final AppModule module;

  private final dg.a_2<AppDatabase> appDatabaseProvider;

  public HistoryDaoFactory(AppModule module, dg.a_2<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProgrammeDao get() {
    return provideHistoryDao(module, appDatabaseProvider.get());
  }

  public static ProgrammeDao provideHistoryDao(AppModule instance, AppDatabase appDatabase) {
    return cf.f_2.e(instance.provideHistoryDao(appDatabase));
  }
}
