/*
 * Dagger factory for the splash view model. get() takes the view, initializer, presenter,
 * activity, deeplink handler and artwork fetcher from their providers and passes them to the
 * module's provider method. The view and the presenter come from providers of their own, although
 * the module builds both from the same activity. A null result from the module is rejected through
 * Preconditions.checkNotNull.
 */
package app.splash.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.quarator.bbcle.ui.splash.view.SplashActivity;
import com.quarator.bbcle.ui.splash.viewmodel.SplashViewModel;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

import app.startup.Initializer;
import deeplink.DeeplinkHandler;
import app.splash.presenter.SplashPresenter;
import app.splash.view.SplashView;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  private final SplashModule module;

  private final Provider<SplashView> viewProvider;

  private final Provider<Initializer> coordinatorProvider;

  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<SplashActivity> activityProvider;

  private final Provider<DeeplinkHandler> deeplinkHandlerProvider;

  private final Provider<ArtworkFetcher> artworkFetcherProvider;

  public SplashViewModelFactory(SplashModule module, Provider<SplashView> viewProvider, Provider<Initializer> coordinatorProvider, Provider<SplashPresenter> presenterProvider, Provider<SplashActivity> activityProvider, Provider<DeeplinkHandler> deeplinkHandlerProvider, Provider<ArtworkFetcher> artworkFetcherProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.presenterProvider = presenterProvider;
    this.activityProvider = activityProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.artworkFetcherProvider = artworkFetcherProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call asks every provider again, so whether the parts are shared between view models
    // depends on how each provider is scoped.
    return create(module, viewProvider.get(), coordinatorProvider.get(), presenterProvider.get(), activityProvider.get(), deeplinkHandlerProvider.get(), artworkFetcherProvider.get());
  }


    /**
     * This static form lets code that already holds all the parts build the view model without
     * providers. A null result from the module still throws.
     */
    public static SplashViewModel create(SplashModule module, SplashView view, Initializer coordinator,
            SplashPresenter presenter, SplashActivity activity, DeeplinkHandler deeplinkHandler,
            ArtworkFetcher artworkFetcher) {
        return Preconditions.checkNotNull(module.provideSplashViewModel(view, coordinator, presenter, activity, deeplinkHandler, artworkFetcher));
    }
}
