/*
 * Builds the settings screen's parts. Sync settings come from sync preferences and history; the
 * presenter and the view both come from the settings activity, which serves as the view itself.
 * createViewModel joins these with the seen store, the database and the settings repository, so
 * every dependency it receives is one of the module's own products or an outside instance.
 */
package app.settings;

import app.history.HistoryRepository;

import app.settings.sync.SyncSettings;
import app.settings.sync.SyncSettingsImpl;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;
import com.quarator.bbcle.ui.settings.view.SettingsActivity;
import com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel;

import presenter.SettingsPresenter;
import presenter.SettingsPresenterImpl;

import view.SettingsView;

import preferences.SettingsRepository;

import seen.SeenStore;

import app.preferences.SyncPreferences;

public class SettingsModule {

    /**
     * The parameter named seenStore is a SyncPreferences, not the SeenStore that createViewModel
     * receives.
     */
    SyncSettings provideSettingsRepository(
            SyncPreferences seenStore,
            HistoryRepository historyDao
    ) {
        return new SyncSettingsImpl(seenStore, historyDao);
    }

    SettingsPresenter provideSettingsPresenter(SettingsActivity activity) {
        // The presenter is built around the same activity that provideSettingsView returns.
        return new SettingsPresenterImpl(activity);
    }

    SettingsView provideSettingsView(SettingsActivity activity) {
        // Returns the activity itself, so SettingsActivity must implement SettingsView.
        return activity;
    }

    SettingsViewModel createViewModel(
                                      SettingsView view,
                                      SyncSettings syncSettings,
                                      SettingsPresenter presenter,
                                      SeenStore seenStore,
                                      AppDatabase appDatabase,
                                      SettingsRepository settingsRepository
    ) {
        return new SettingsViewModel(
                view, syncSettings, presenter, seenStore,
                appDatabase, settingsRepository
        );
    }
}
