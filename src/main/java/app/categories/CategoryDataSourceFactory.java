/*
 * Exposes a CategoryDataSourceImpl as the CategoryDataSource interface through
 * CategoryProgressModule.provideCategoryDataSource, resolving the implementation from its provider
 * on every get.
 */
package app.categories;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;


import datasource.CategoryDataSource;
import datasource.CategoryDataSourceImpl;

public final class CategoryDataSourceFactory implements Factory<CategoryDataSource> {
  private final CategoryProgressModule module;

  private final Provider<CategoryDataSourceImpl> dataSourceProvider;

  public CategoryDataSourceFactory(CategoryProgressModule module, Provider<CategoryDataSourceImpl> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CategoryDataSource get() {
    // The implementation is fetched from the provider on each call rather than once in the
    // constructor.
    return provideInstance(module, dataSourceProvider.get());
  }

  public static CategoryDataSource provideInstance(CategoryProgressModule instance,
      CategoryDataSourceImpl dataSource) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideCategoryDataSource(dataSource));
  }
}
