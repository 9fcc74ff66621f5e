package app.di2;

import app.history.dao.HistoryDao;
import history.HistoryRepository;

/**
 * Each get resolves the DAO provider and wraps the result in a new repository.
 */
public final class ConfigDaoStoreFactory implements cf.c_2<HistoryRepository> {
  private final AppModule module;

  private final dg.a_2<HistoryDao> configDaoProvider;

  public ConfigDaoStoreFactory(AppModule module, dg.a_2<HistoryDao> configDaoProvider) {
    this.module = module;
    this.configDaoProvider = configDaoProvider;
  }

  @Override
  public HistoryRepository get() {
    return provideConfigDaoStore(module, configDaoProvider.get());
  }

  public static HistoryRepository provideConfigDaoStore(AppModule instance, HistoryDao configDao) {
    return cf.f_2.e(instance.provideConfigDaoStore(configDao));
  }
}
