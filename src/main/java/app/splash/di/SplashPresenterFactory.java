/*
 * Dagger factory for the splash presenter. get() takes the activity from its provider and passes
 * it to the module, and a null result from the module is rejected with an exception.
 */
package app.splash.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.quarator.bbcle.ui.splash.view.SplashActivity;

import app.splash.presenter.SplashPresenter;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final SplashModule module;

  private final Provider<SplashActivity> activityProvider;

  public SplashPresenterFactory(SplashModule module, Provider<SplashActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SplashPresenter get() {
    return create(module, activityProvider.get());
  }


    public static SplashPresenter create(SplashModule module, SplashActivity activity) {
        return Preconditions.checkNotNull(module.provideSplashPresenter(activity));
    }
}
