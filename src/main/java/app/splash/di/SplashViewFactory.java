/*
 * Dagger factory for the splash view. get() takes the activity from its provider and lets the
 * module return it as the view, rejecting a null result.
 */
package app.splash.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.quarator.bbcle.ui.splash.view.SplashActivity;

import app.splash.view.SplashView;

public final class SplashViewFactory implements Factory<SplashView> {
  private final SplashModule module;

  private final Provider<SplashActivity> activityProvider;

  public SplashViewFactory(SplashModule module, Provider<SplashActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SplashView get() {
    return create(module, activityProvider.get());
  }


    public static SplashView create(SplashModule module, SplashActivity activity) {
        return Preconditions.checkNotNull(module.provideSplashView(activity));
    }
}
