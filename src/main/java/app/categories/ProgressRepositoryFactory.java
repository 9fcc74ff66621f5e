/*
 * Builds a ProgressRepository from a CategoryDataSourceImpl through
 * CategoryProgressModule.provideProgressRepository, resolving the implementation from its provider
 * on every get.
 */
package app.categories;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;


import progress.ProgressRepository;
import datasource.CategoryDataSourceImpl;

public final class ProgressRepositoryFactory implements Factory<ProgressRepository> {
  private final CategoryProgressModule module;

  /**
   * Same provider type as in CategoryDataSourceFactory; whether both get one instance depends on
   * that provider.
   */
  private final Provider<CategoryDataSourceImpl> dataSourceProvider;

  public ProgressRepositoryFactory(CategoryProgressModule module, Provider<CategoryDataSourceImpl> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ProgressRepository get() {
    return provideInstance(module, dataSourceProvider.get());
  }

  public static ProgressRepository provideInstance(CategoryProgressModule instance,
      CategoryDataSourceImpl dataSource) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideProgressRepository(dataSource));
  }
}
