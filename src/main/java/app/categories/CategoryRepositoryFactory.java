/*
 * Builds a CategoryRepository from a category data source through
 * CategoriesModule.provideCategoryRepository, resolving the data source from its provider on every
 * get.
 */
package app.categories;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;



import category.CategoryRepository;

public final class CategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final CategoriesModule module;

  /**
   * Typed as app.category.data.CategoryDataSource, not the datasource.CategoryDataSource that
   * CategoryDataSourceFactory returns.
   */
  private final Provider<app.category.data.CategoryDataSource> repositoryProvider;

  public CategoryRepositoryFactory(CategoriesModule module, Provider<app.category.data.CategoryDataSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoryRepository get() {
    return provideInstance(module, repositoryProvider.get());
  }

  public static CategoryRepository provideInstance(CategoriesModule instance,
      app.category.data.CategoryDataSource repository) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideCategoryRepository(repository));
  }
}
