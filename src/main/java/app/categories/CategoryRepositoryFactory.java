package app.categories;

import app.category.data.CategoryDataRepository;

import cf.c_2;
import cf.f_2;

import category.CategoryRepository;

public final class CategoryRepositoryFactory implements c_2<CategoryRepository> {
  /**
   * Static entry that builds the category repository through the given module instance.
   */
  public static CategoryRepository provideInstance(CategoriesModule instance,
      CategoryDataRepository repository) {
    return f_2.e(instance.provideCategoryRepository(repository));
  }
}
