package app.settings;

import app.settings.sync.SyncSettings;

import dagger.internal.Preconditions;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;
import com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel;

import presenter.SettingsPresenter;

import view.SettingsView;

import preferences.SettingsRepository;

import seen.SeenStore;

public final class SettingsViewModelFactory {
  /**
   * Passes all six dependencies straight to the module, so each call yields a new view model.
   */
  public static SettingsViewModel provideInstance(SettingsModule instance, SettingsView view,
      SyncSettings syncSettings, SettingsPresenter presenter,
      SeenStore seenStore, AppDatabase appDatabase,
      SettingsRepository settingsRepository) {
    return Preconditions.checkNotNull(instance.createViewModel(view, syncSettings, presenter, seenStore, appDatabase, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
