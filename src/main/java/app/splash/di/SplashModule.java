/*
 * Provider methods for the splash screen, used by the factories in this package. The splash
 * activity serves directly as the view, and it also backs the presenter and the view model. The
 * start-up initializer is an AnalyticsInitializer, and artwork is fetched by a
 * BitmapArtworkFetcher built from a Context.
 */
package app.splash.di;

import android.content.Context;

import com.quarator.bbcle.ui.splash.view.SplashActivity;
import com.quarator.bbcle.ui.splash.viewmodel.SplashViewModel;

import app.artwork.BitmapArtworkFetcher;
import history.HistoryRepository;
import app.startup.AnalyticsInitializer;
import app.startup.Initializer;
import app.task.TaskRunner;
import deeplink.DeeplinkHandler;
import app.splash.presenter.SplashPresenter;
import app.splash.presenter.SplashPresenterImpl;
import app.splash.view.SplashView;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

public class SplashModule {

    Initializer provideSplashCoordinator(TaskRunner taskRunner, HistoryRepository historyRepository) {
        return new AnalyticsInitializer(taskRunner, historyRepository);
    }

    /**
     * The activity itself is returned as the view, so the view and the activity are the same
     * object.
     */
    SplashView provideSplashView(SplashActivity activity) {
        return activity;
    }

    SplashPresenter provideSplashPresenter(SplashActivity activity) {
        return new SplashPresenterImpl(activity);
    }

    /**
     * Receives every collaborator already built, including the same activity that backs the view
     * and the presenter.
     */
    SplashViewModel provideSplashViewModel(SplashView view, Initializer coordinator, SplashPresenter presenter, SplashActivity activity,
            DeeplinkHandler deeplinkHandler, ArtworkFetcher artworkFetcher) {
        return new SplashViewModel(view, coordinator, presenter, activity, deeplinkHandler, artworkFetcher);
    }

    ArtworkFetcher provideArtworkFetcher(Context context) {
        return new BitmapArtworkFetcher(context);
    }
}
