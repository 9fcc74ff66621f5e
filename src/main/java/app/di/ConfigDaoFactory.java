/*
 * Obtains the HistoryDao by handing the resolved AppDatabase to the module, which returns the
 * result of the database's getProgrammeDao; the module's provideConfigDaoStore takes a DAO of this
 * type.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

import app.history.dao.HistoryDao;

/**
 * Returns the DAO obtained from the database on each get. This factory creates nothing itself.
 */
public final class ConfigDaoFactory implements Factory<HistoryDao> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ConfigDaoFactory(AppModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public HistoryDao get() {
    // Whether repeated gets return the same DAO depends on the database, because this factory and
    // the module only forward the call.
    return provideConfigDao(module, appDatabaseProvider.get());
  }

  public static HistoryDao provideConfigDao(AppModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.provideConfigDao(appDatabase));
  }
}
