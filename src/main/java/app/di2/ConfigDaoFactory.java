package app.di2;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

import app.history.dao.HistoryDao;

/**
 * Returns the DAO obtained from the database on each get. This factory creates nothing itself.
 */
public final class ConfigDaoFactory implements cf.c_2<HistoryDao> {
  private final AppModule module;

  private final dg.a_2<AppDatabase> appDatabaseProvider;

  public ConfigDaoFactory(AppModule module, dg.a_2<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public HistoryDao get() {
    return provideConfigDao(module, appDatabaseProvider.get());
  }

  public static HistoryDao provideConfigDao(AppModule instance, AppDatabase appDatabase) {
    return cf.f_2.e(instance.provideConfigDao(appDatabase));
  }
}
