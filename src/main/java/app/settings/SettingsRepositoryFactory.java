/*
 * Holds one static helper that builds SyncSettings through the module's provideSettingsRepository
 * and throws a NullPointerException with a fixed message if it returns null; it implements no
 * Factory and holds no providers.
 */
package app.settings;

import app.history.HistoryRepository;

import app.settings.sync.SyncSettings;

import dagger.internal.Preconditions;

import app.preferences.SyncPreferences;

public final class SettingsRepositoryFactory {
  public static SyncSettings provideInstance(SettingsModule instance,
      SyncPreferences seenStore, HistoryRepository historyDao) {
    return Preconditions.checkNotNull(instance.provideSettingsRepository(seenStore, historyDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
