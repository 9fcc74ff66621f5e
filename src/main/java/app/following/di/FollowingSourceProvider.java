/*
 * Dagger factory that supplies the FollowingSource: it fetches the FollowingFragment from its
 * provider and passes it through the module, which returns the fragment itself.
 */
package app.following.di;

import javax.inject.Provider;

import app.ui.following.FollowingFragment;
import app.ui.following.FollowingSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowingSourceProvider implements Factory<FollowingSource> {
  private final FollowingModule module;

  private final Provider<FollowingFragment> fragmentProvider;

  public FollowingSourceProvider(FollowingModule module, Provider<FollowingFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FollowingSource get() {
    return provide(module, fragmentProvider.get());
  }

    public static FollowingSource provide(FollowingModule instance,
                                          final FollowingFragment fragment) {
        // A null fragment makes checkNotNull throw a NullPointerException here.
        return Preconditions.checkNotNull(instance.provideFollowingSource(fragment));
    }

}
