package app.splash.di;

import com.quarator.bbcle.ui.splash.view.SplashActivity;

import app.splash.view.SplashView;

public final class SplashViewFactory implements cf.c_2<SplashView> {

    public static SplashView create(SplashModule module, SplashActivity activity) {
        // Resolves the splash view through SplashModule, which returns the activity itself.
        return cf.f_2.e(module.provideSplashView(activity));
    }
}
