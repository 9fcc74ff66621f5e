package app.settings;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import app.history.HistoryRepository;

import app.settings.sync.SyncSettings;


import seen.SeenStore;

public final class SettingsRepositoryFactory implements Factory<SyncSettings> {
  private final SettingsModule module;

  private final Provider<SeenStore> seenStoreProvider;

  private final Provider<HistoryRepository> historyDaoProvider;

  public SettingsRepositoryFactory(SettingsModule module, Provider<SeenStore> seenStoreProvider, Provider<HistoryRepository> historyDaoProvider) {
    this.module = module;
    this.seenStoreProvider = seenStoreProvider;
    this.historyDaoProvider = historyDaoProvider;
  }

  @Override
  public SyncSettings get() {
    return provideInstance(module, seenStoreProvider.get(), historyDaoProvider.get());
  }

  /**
   * Static entry that returns the module's SyncSettings built from the seen store and history.
   */
  public static SyncSettings provideInstance(SettingsModule instance,
      SeenStore seenStore, HistoryRepository historyDao) {
    return Preconditions.checkNotNull(instance.provideSettingsRepository(seenStore, historyDao));
  }
}
