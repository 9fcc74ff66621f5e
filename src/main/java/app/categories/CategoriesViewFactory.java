/*
 * Gets a CategoryRepo from the module's view provider for the given fragment; a null result throws
 * NullPointerException.
 */
package app.categories;

import categoriesui.CategoriesFragment;
import categoryrepo.CategoryRepo;

import dagger.internal.Preconditions;

public final class CategoriesViewFactory {
  public static CategoryRepo create(CategoriesModule module, CategoriesFragment fragment) {
    return Preconditions.checkNotNull(module.provideView(fragment));
  }
}
