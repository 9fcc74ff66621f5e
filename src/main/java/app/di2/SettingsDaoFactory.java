package app.di2;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

import app.history.dao.HistoryObservableDao;

/**
 * Passes the database through to the module, which asks the database for the DAO. Nothing is built
 * here.
 */
public final class SettingsDaoFactory implements cf.c_2<HistoryObservableDao> {
  private final AppModule module;

  private final dg.a_2<AppDatabase> databaseProvider;

  public SettingsDaoFactory(AppModule module, dg.a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HistoryObservableDao get() {
    return provideSettingsDao(module, databaseProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static SettingsDaoFactory create(AppModule module,
      dg.a_2<AppDatabase> databaseProvider) {
    return new SettingsDaoFactory(module, databaseProvider);
  }

  public static HistoryObservableDao provideSettingsDao(AppModule instance, AppDatabase database) {
    return cf.f_2.e(instance.provideSettingsDao(database));
  }
}
