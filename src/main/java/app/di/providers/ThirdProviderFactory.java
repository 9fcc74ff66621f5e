package app.di.providers;

import app.category.data.CategoryRepository;

import inject.Factory;
import inject.ProviderUtils;

import config.ListTask;

public final class ThirdProviderFactory implements Factory<ListTask> {
  /**
   * Proxies {@link ProvidersModule#createThirdProvider(CategoryRepository)}.
   */
  public static ListTask proxyCreateThirdProvider(ProvidersModule module,
      CategoryRepository categoryRepository) {
    // Each call wraps the given repository in a new ListTask. Nothing is cached here.
    return ProviderUtils.checkNotNullFromProvides(module.createThirdProvider(categoryRepository));
  }
}
