/*
 * Returns the home fragment as its HomeDialogView through the module and rejects null with a
 * NullPointerException.
 */
package homedi;

import home.HomeDialogView;
import home.HomeFragment;

import dagger.internal.Preconditions;

public final class HomeViewFactory {
  public static HomeDialogView create(HomeModule module, HomeFragment fragment) {
    return Preconditions.checkNotNull(module.provideView(fragment));
  }
}
