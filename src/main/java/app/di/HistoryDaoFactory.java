/*
 * Obtains the ProgrammeDao by passing the resolved AppDatabase to the module, which returns the
 * result of the database's getMediaFileDao; the module's provideHistoryStore takes a DAO of this
 * type.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

import app.history.dao.ProgrammeDao;

/**
 * Returns the DAO the database hands back on each get. No object is created here.
 */
public final class HistoryDaoFactory implements Factory<ProgrammeDao> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public HistoryDaoFactory(AppModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProgrammeDao get() {
    return provideHistoryDao(module, appDatabaseProvider.get());
  }

  public static ProgrammeDao provideHistoryDao(AppModule instance, AppDatabase appDatabase) {
    // checkNotNull rejects a null DAO from the database with a NullPointerException at provision
    // time.
    return Preconditions.checkNotNull(instance.provideHistoryDao(appDatabase));
  }
}
