package app.splash.di;

import com.quarator.bbcle.ui.splash.view.SplashActivity;
import com.quarator.bbcle.ui.splash.viewmodel.SplashViewModel;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

import app.startup.Initializer;
import deeplink.DeeplinkHandler;
import app.splash.presenter.SplashPresenter;
import app.splash.view.SplashView;

public final class SplashViewModelFactory implements cf.c_2<SplashViewModel> {

    public static SplashViewModel create(SplashModule module, SplashView view, Initializer coordinator,
            SplashPresenter presenter, SplashActivity activity, DeeplinkHandler deeplinkHandler,
            ArtworkFetcher artworkFetcher) {
        // All six dependencies reach the module's provider unchanged and in the same order; the
        // module creates the view model.
        return cf.f_2.e(module.provideSplashViewModel(view, coordinator, presenter, activity, deeplinkHandler, artworkFetcher));
    }
}
