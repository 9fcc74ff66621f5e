package app.splash.di;

import com.quarator.bbcle.ui.splash.view.SplashActivity;

import app.splash.presenter.SplashPresenter;

public final class SplashPresenterFactory implements cf.c_2<SplashPresenter> {

    public static SplashPresenter create(SplashModule module, SplashActivity activity) {
        // Builds the presenter for the given activity through SplashModule.
        return cf.f_2.e(module.provideSplashPresenter(activity));
    }
}
