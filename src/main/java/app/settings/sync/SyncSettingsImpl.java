/*
 * Backs the sync settings by forwarding the enabled and ready flags directly to SyncPreferences,
 * with no caching, so reads always reflect the stored preference. The history repository is used
 * only by flush.
 */
package app.settings.sync;

import app.history.HistoryRepository;
import app.preferences.SyncPreferences;

public class SyncSettingsImpl implements SyncSettings {

  private final SyncPreferences preferences;
  private final HistoryRepository progress;


  public SyncSettingsImpl(SyncPreferences preferences, HistoryRepository progress) {
    this.preferences = preferences;
    this.progress = progress;
  }

  @Override
  public void setEnabled(boolean enabled) {
    preferences.setEnabled(enabled);
  }

  @Override
  public boolean isEnabled() {
    return preferences.isEnabled();
  }

  @Override
  public boolean isReady() {
    return preferences.isReady();
  }

  @Override
  public void setReady(boolean ready) {
    preferences.setReady(ready);
  }

  @Override
  public void flush() {
    progress.clearHistories();
  }
}
