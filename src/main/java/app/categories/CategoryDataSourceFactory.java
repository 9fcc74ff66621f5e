package app.categories;

import cf.c_2;
import cf.f_2;

import datasource.CategoryDataSource;
import datasource.CategoryDataSourceImpl;

public final class CategoryDataSourceFactory implements c_2<CategoryDataSource> {
  /**
   * Returns the given data source itself, typed as CategoryDataSource, via the module.
   */
  public static CategoryDataSource provideInstance(CategoriesModule instance,
      CategoryDataSourceImpl dataSource) {
    return f_2.e(instance.provideCategoryDataSource(dataSource));
  }
}
