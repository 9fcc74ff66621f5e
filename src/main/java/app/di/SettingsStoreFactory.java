/*
 * Supplies MediaFileDataSource by wrapping a resolved HistoryObservableDao in a new
 * MediaFileDataSourceImpl; the module's provideSettingsDao returns such a DAO from the database's
 * getHistoryDao.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import app.history.dao.HistoryObservableDao;
import app.data.MediaFileDataSource;

/**
 * Each get resolves the DAO provider and wraps the result in a new MediaFileDataSourceImpl.
 */
public final class SettingsStoreFactory implements Factory<MediaFileDataSource> {
  private final AppModule module;

  private final Provider<HistoryObservableDao> settingsDaoProvider;

  public SettingsStoreFactory(AppModule module,
      Provider<HistoryObservableDao> settingsDaoProvider) {
    this.module = module;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public MediaFileDataSource get() {
    // The DAO is resolved before the module call, so a failure in the DAO provider surfaces here
    // before any data source is built.
    return provideSettingsStore(module, settingsDaoProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static SettingsStoreFactory create(AppModule module,
      Provider<HistoryObservableDao> settingsDaoProvider) {
    return new SettingsStoreFactory(module, settingsDaoProvider);
  }

  public static MediaFileDataSource provideSettingsStore(AppModule instance,
      HistoryObservableDao settingsDao) {
    return Preconditions.checkNotNull(instance.provideSettingsStore(settingsDao));
  }
}
