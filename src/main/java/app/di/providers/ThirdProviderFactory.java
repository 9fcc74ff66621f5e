/*
 * Provides a ListTask by taking a CategoryRepository from its provider on each get and passing it
 * to ProvidersModule.createThirdProvider, which wraps it in a new ListTask.
 */
package app.di.providers;

import javax.inject.Provider;

import app.category.data.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import config.ListTask;

public final class ThirdProviderFactory implements Factory<ListTask> {
  private final ProvidersModule module;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public ThirdProviderFactory(ProvidersModule module, Provider<CategoryRepository> categoryRepositoryProvider) {
    this.module = module;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public ListTask get() {
    return proxyCreateThirdProvider(module, categoryRepositoryProvider.get());
  }

  /**
   * Proxies {@link ProvidersModule#createThirdProvider(CategoryRepository)}.
   */
  public static ListTask proxyCreateThirdProvider(ProvidersModule module,
      CategoryRepository categoryRepository) {
    // checkNotNull throws a NullPointerException if the module returns null; the repository is not
    // checked here, so a null one is passed on to the ListTask constructor.
    return Preconditions.checkNotNull(module.createThirdProvider(categoryRepository));
  }
}
