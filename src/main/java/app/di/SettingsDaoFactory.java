/*
 * Supplies the HistoryObservableDao that AppModule.provideSettingsDao takes from an AppDatabase's
 * getHistoryDao, reading the database from its Provider on each get().
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

import app.history.dao.HistoryObservableDao;

public final class SettingsDaoFactory implements Factory<HistoryObservableDao> {
  private final AppModule module;

  private final Provider<AppDatabase> databaseProvider;

  public SettingsDaoFactory(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HistoryObservableDao get() {
    // Whether repeated calls share a DAO depends on what getHistoryDao returns; this factory adds
    // no caching.
    return provideSettingsDao(module, databaseProvider.get());
  }

  public static SettingsDaoFactory create(AppModule module,
      Provider<AppDatabase> databaseProvider) {
    return new SettingsDaoFactory(module, databaseProvider);
  }

  public static HistoryObservableDao provideSettingsDao(AppModule instance, AppDatabase database) {
    // checkNotNull rejects a null DAO with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSettingsDao(database));
  }
}
