package app.categories;

import cf.c_2;
import cf.f_2;

import com.quarator.bbcle.ui.categories.viewmodel.CategoriesViewModel;

import category.CategoryRepository;

import progress.ProgressRepository;

import datasource.CategoryDataSource;

public final class CategoriesViewModelFactory implements c_2<CategoriesViewModel> {
  /**
   * Builds a new view model on every call from the data source and both repositories.
   */
  public static CategoriesViewModel provideInstance(CategoriesModule instance,
      CategoryDataSource dataSource, CategoryRepository categoryRepository,
      ProgressRepository progressRepository) {
    return f_2.e(instance.provideViewModel(dataSource, categoryRepository, progressRepository));
  }
}
