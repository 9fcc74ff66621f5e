package homedi;

import quatalor.HomeDialogView;
import quatalor.HomeFragment;

import dagger.internal.Preconditions;

public final class HomeViewFactory {
  public static HomeDialogView create(HomeModule module, HomeFragment fragment) {
    return Preconditions.checkNotNull(module.provideView(fragment));
  }
}
