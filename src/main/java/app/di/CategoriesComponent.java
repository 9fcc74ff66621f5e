package app.di;

import categoriesui.CategoriesFragment;

import dagger.android.AndroidInjector;

/**
 * Graph of one CategoriesFragment; built per injection by its Builder.
 */
public interface CategoriesComponent extends AndroidInjector<CategoriesFragment> {
  @Override
  void inject(CategoriesFragment fragment);

  interface Builder extends AndroidInjector.Factory<CategoriesFragment> {
    @Override
    CategoriesComponent create(CategoriesFragment fragment);
  }
}
