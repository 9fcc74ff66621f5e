package app.settings;

import app.history.HistoryRepository;

import app.settings.sync.SyncSettings;

import cf.c_2;
import cf.f_2;

import seen.SeenStore;

public final class SettingsRepositoryFactory implements c_2<SyncSettings> {
  /**
   * Static entry that returns the module's SyncSettings built from the seen store and history.
   */
  public static SyncSettings provideInstance(SettingsModule instance,
      SeenStore seenStore, HistoryRepository historyDao) {
    return f_2.e(instance.provideSettingsRepository(seenStore, historyDao));
  }
}
