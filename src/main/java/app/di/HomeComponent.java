package app.di;

import home.HomeFragment;

import dagger.android.AndroidInjector;

/**
 * Graph of one HomeFragment; built per injection by its Builder.
 */
public interface HomeComponent extends AndroidInjector<HomeFragment> {
  @Override
  void inject(HomeFragment fragment);

  interface Builder extends AndroidInjector.Factory<HomeFragment> {
    @Override
    HomeComponent create(HomeFragment fragment);
  }
}
