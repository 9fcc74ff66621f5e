/*
 * Supplies the categories view model. On each get it resolves the view, the category repository
 * and the navigator from their providers and passes them to the module's provideViewModel. The
 * static provideInstance does the same from values that are already resolved.
 */
package app.categories;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;


import com.quarator.bbcle.ui.categories.viewmodel.CategoriesViewModel;

import category.CategoryRepository;

import categorynavigator.CategoryNavigator;

import categoryrepo.CategoryRepo;

public final class CategoriesViewModelFactory implements Factory<CategoriesViewModel> {
  private final CategoriesModule module;

  private final Provider<CategoryRepo> viewProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<CategoryNavigator> navigatorProvider;

  public CategoriesViewModelFactory(CategoriesModule module, Provider<CategoryRepo> viewProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<CategoryNavigator> navigatorProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CategoriesViewModel get() {
    // Every provider is asked again on each call, so whether the three dependencies are shared
    // between view models depends only on how those providers reuse instances.
    return provideInstance(module, viewProvider.get(), categoryRepositoryProvider.get(), navigatorProvider.get());
  }

  /**
   * Builds a new view model on every call from the view, the category repository and the navigator.
   */
  public static CategoriesViewModel provideInstance(CategoriesModule instance,
      CategoryRepo view, CategoryRepository categoryRepository,
      CategoryNavigator navigator) {
    // checkNotNull throws a NullPointerException if the module returns null, so callers never
    // receive a null view model.
    return Preconditions.checkNotNull(instance.provideViewModel(view, categoryRepository, navigator));
  }
}
