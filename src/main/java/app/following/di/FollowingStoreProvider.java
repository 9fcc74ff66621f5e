/*
 * Dagger factory that supplies the FollowingNavigator: it fetches the FollowingFragment and lets
 * the module build a navigator on that fragment's context.
 */
package app.following.di;

import javax.inject.Provider;

import app.ui.following.FollowingFragment;

import following.FollowingNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowingStoreProvider implements Factory<FollowingNavigator> {
  private final FollowingModule module;

  private final Provider<FollowingFragment> androidFollowingScreenProvider;

  public FollowingStoreProvider(FollowingModule module, Provider<FollowingFragment> androidFollowingScreenProvider) {
    this.module = module;
    this.androidFollowingScreenProvider = androidFollowingScreenProvider;
  }

  @Override
  public FollowingNavigator get() {
    // The fragment must be attached when get runs, because the module calls requireContext on it,
    // which throws otherwise.
    return provide(module, androidFollowingScreenProvider.get());
  }

    public static FollowingNavigator provide(FollowingModule instance,
                                             final FollowingFragment androidFollowingScreen) {
        // checkNotNull rejects a null navigator with a NullPointerException.
        return Preconditions.checkNotNull(instance.provideFollowingStore(androidFollowingScreen));
    }

}
