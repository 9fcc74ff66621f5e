/*
 * Builds the HistoryRepository as a new HistoryRepositoryImpl around the HistoryDao its provider
 * yields, so the repository's storage is whatever that DAO gives access to.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import app.history.dao.HistoryDao;
import app.history.HistoryRepository;

/**
 * Each get resolves the DAO provider and wraps the result in a new repository.
 */
public final class ConfigDaoStoreFactory implements Factory<HistoryRepository> {
  private final AppModule module;

  private final Provider<HistoryDao> configDaoProvider;

  public ConfigDaoStoreFactory(AppModule module, Provider<HistoryDao> configDaoProvider) {
    this.module = module;
    this.configDaoProvider = configDaoProvider;
  }

  @Override
  public HistoryRepository get() {
    return provideConfigDaoStore(module, configDaoProvider.get());
  }

  public static HistoryRepository provideConfigDaoStore(AppModule instance, HistoryDao configDao) {
    // A null from the module fails here with a NullPointerException, so callers never receive a
    // null repository.
    return Preconditions.checkNotNull(instance.provideConfigDaoStore(configDao));
  }
}
