/*
 * Supplies the settings view model. On each get it resolves six dependencies from their providers,
 * namely view, sync settings, presenter, seen store, database and settings repository, and passes
 * them in that order to SettingsModule.createViewModel. The static provideInstance does the same
 * from values that are already resolved.
 */
package app.settings;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import app.settings.sync.SyncSettings;


import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;
import com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel;

import presenter.SettingsPresenter;

import view.SettingsView;

import preferences.SettingsRepository;

import seen.SeenStore;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final SettingsModule module;

  private final Provider<SettingsView> viewProvider;

  private final Provider<SyncSettings> syncSettingsProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<SeenStore> seenStoreProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public SettingsViewModelFactory(SettingsModule module, Provider<SettingsView> viewProvider, Provider<SyncSettings> syncSettingsProvider, Provider<SettingsPresenter> presenterProvider, Provider<SeenStore> seenStoreProvider, Provider<AppDatabase> appDatabaseProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.syncSettingsProvider = syncSettingsProvider;
    this.presenterProvider = presenterProvider;
    this.seenStoreProvider = seenStoreProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Every call asks all six providers again and builds a new view model, sharing only the
    // instances the providers themselves reuse.
    return provideInstance(module, viewProvider.get(), syncSettingsProvider.get(), presenterProvider.get(), seenStoreProvider.get(), appDatabaseProvider.get(), settingsRepositoryProvider.get());
  }

  public static SettingsViewModel provideInstance(SettingsModule instance, SettingsView view,
      SyncSettings syncSettings, SettingsPresenter presenter,
      SeenStore seenStore, AppDatabase appDatabase,
      SettingsRepository settingsRepository) {
    // A null from createViewModel becomes a NullPointerException here without a message, unlike
    // DatabaseFactory and SettingsRepositoryFactory, which pass one.
    return Preconditions.checkNotNull(instance.createViewModel(view, syncSettings, presenter, seenStore, appDatabase, settingsRepository));
  }
}
