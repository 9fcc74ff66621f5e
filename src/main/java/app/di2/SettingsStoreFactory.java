package app.di2;

import app.history.dao.HistoryObservableDao;
import app.data.MediaFileDataSource;

/**
 * Each get resolves the DAO provider and wraps the result in a new MediaFileDataSourceImpl.
 */
public final class SettingsStoreFactory implements cf.c_2<MediaFileDataSource> {
  private final AppModule module;

  private final dg.a_2<HistoryObservableDao> settingsDaoProvider;

  public SettingsStoreFactory(AppModule module,
      dg.a_2<HistoryObservableDao> settingsDaoProvider) {
    this.module = module;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public MediaFileDataSource get() {
    return provideSettingsStore(module, settingsDaoProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static SettingsStoreFactory create(AppModule module,
      dg.a_2<HistoryObservableDao> settingsDaoProvider) {
    return new SettingsStoreFactory(module, settingsDaoProvider);
  }

  public static MediaFileDataSource provideSettingsStore(AppModule instance,
      HistoryObservableDao settingsDao) {
    return cf.f_2.e(instance.provideSettingsStore(settingsDao));
  }
}
