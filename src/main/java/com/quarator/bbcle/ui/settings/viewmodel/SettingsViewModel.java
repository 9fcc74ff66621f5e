/*
 * Keeps the sync setting and the screen's observable flags in step. The constructor copies the
 * stored sync setting into termsEnabled and historyVisible, and the switch listener writes a new
 * value to SyncSettings and to both flags together. The click listeners and the open methods hand
 * their work to SettingsPresenter or SyncSettings.
 */
package com.quarator.bbcle.ui.settings.viewmodel;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableBoolean;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

import app.settings.sync.SyncSettings;
import preferences.SettingsRepository;
import presenter.SettingsPresenter;
import seen.SeenStore;
import view.SettingsView;

/**
 * Settings: the sync switch (which also shows the history entries), clearing the history, the
 * terms, privacy and more pages, and closing the screen.
 */
public class SettingsViewModel extends BaseViewModel {

    public final ObservableBoolean historyVisible = new ObservableBoolean(false);
    public final ObservableBoolean testChecked = new ObservableBoolean(false);
    public final ObservableBoolean termsEnabled = new ObservableBoolean(false);

    /**
     * Routes every checked change to onSyncChecked, so the switch state becomes the stored sync
     * setting.
     */
    public final CompoundButton.OnCheckedChangeListener moreCheckedListener = this::onSyncChecked;
    public final View.OnClickListener settingsFrameClickListener = v -> close();
    public final View.OnClickListener clearHistoryClickListener = v -> clearHistory();

    private final SettingsView view;
    private final SyncSettings syncSettings;
    private final SettingsPresenter presenter;
    private final SeenStore seenStore;
    private final AppDatabase appDatabase;
    private final SettingsRepository settingsRepository;

    public SettingsViewModel(SettingsView view, SyncSettings syncSettings, SettingsPresenter presenter,
                             SeenStore seenStore, AppDatabase appDatabase,
                             SettingsRepository settingsRepository) {
        this.view = view;
        this.syncSettings = syncSettings;
        this.presenter = presenter;
        this.seenStore = seenStore;
        this.appDatabase = appDatabase;
        this.settingsRepository = settingsRepository;
        // Both flags start from the stored sync setting; for example, enabled true makes
        // termsEnabled and historyVisible true. After this, only onSyncChecked changes them.
        termsEnabled.set(syncSettings.isEnabled());
        historyVisible.set(syncSettings.isEnabled());
    }

    private void onSyncChecked(CompoundButton button, boolean checked) {
        // The setting is written first, and then both flags take the same value, so after a toggle
        // the two flags always agree.
        syncSettings.setEnabled(checked);
        termsEnabled.set(checked);
        historyVisible.set(checked);
    }

    private void clearHistory() {
        syncSettings.flush();
    }

    private void close() {
        presenter.close();
    }

    /**
     * All three open methods go through presenter.openUrl and differ only in name; the caller
     * supplies the URL.
     */
    public void openTermsUrl(String url) {
        presenter.openUrl(url);
    }

    public void openPrivacyUrl(String url) {
        presenter.openUrl(url);
    }

    public void openMoreUrl(String url) {
        presenter.openUrl(url);
    }
}
