/*
 * Gets the categories fragment's navigator from the module's router provider; a null result throws
 * NullPointerException.
 */
package app.categories;

import categoriesui.CategoriesFragment;
import categorynavigator.CategoryNavigator;

import dagger.internal.Preconditions;

public final class CategoriesRouterFactory {
  public static CategoryNavigator create(CategoriesModule module, CategoriesFragment fragment) {
    return Preconditions.checkNotNull(module.provideRouter(fragment));
  }
}
