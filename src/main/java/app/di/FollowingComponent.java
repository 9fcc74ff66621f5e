package app.di;

import app.ui.following.FollowingFragment;

import dagger.android.AndroidInjector;

/**
 * Graph of one FollowingFragment; built per injection by its Builder.
 */
public interface FollowingComponent extends AndroidInjector<FollowingFragment> {
  @Override
  void inject(FollowingFragment fragment);

  interface Builder extends AndroidInjector.Factory<FollowingFragment> {
    @Override
    FollowingComponent create(FollowingFragment fragment);
  }
}
