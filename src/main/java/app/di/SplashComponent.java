package app.di;

import com.quarator.bbcle.ui.splash.view.SplashActivity;

import dagger.android.AndroidInjector;

/**
 * Graph of one SplashActivity; built per injection by its Builder.
 */
public interface SplashComponent extends AndroidInjector<SplashActivity> {
  @Override
  void inject(SplashActivity activity);

  interface Builder extends AndroidInjector.Factory<SplashActivity> {
    @Override
    SplashComponent create(SplashActivity activity);
  }
}
