package com.quarator.bbcle.ui.splash.viewmodel;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.ui.splash.view.SplashActivity;

import app.player.SmpMediaPlayer;
import app.splash.presenter.SplashPresenter;
import app.splash.view.SplashView;
import app.startup.Initializer;
import deeplink.DeeplinkHandler;
import logging.Logger2;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

/**
 * Start-up: starts analytics and the shared player, keeps the launching deep link for the main
 * screen, runs the start-up tasks and then opens the main screen.
 */
public class SplashViewModel extends BaseViewModel {

    private final SplashView view;
    private final Initializer initializer;
    private final SplashPresenter presenter;
    private final SplashActivity activity;
    private final DeeplinkHandler deeplinkHandler;
    private final ArtworkFetcher artworkFetcher;

    public SplashViewModel(SplashView view, Initializer initializer, SplashPresenter presenter,
                           SplashActivity activity, DeeplinkHandler deeplinkHandler,
                           ArtworkFetcher artworkFetcher) {
        this.view = view;
        this.initializer = initializer;
        this.presenter = presenter;
        this.activity = activity;
        this.deeplinkHandler = deeplinkHandler;
        this.artworkFetcher = artworkFetcher;
    }

    /**
     * Called once from SplashActivity.onCreate. The main screen opens when the tasks are done; a
     * failed task is logged and the main screen opens all the same, with whatever config there is.
     */
    public void start() {
        initializer.initialize(activity);
        SmpMediaPlayer.getInstance().initialize(activity.getApplicationContext(), artworkFetcher);
        // a plain launch carries no link to parse
        if (activity.getIntent().getData() != null) {
            deeplinkHandler.handleIntent(activity.getIntent());
        }
        destroyJobs.add(initializer.getConfig()
                .subscribe(presenter::openMainScreen, this::onStartupError));
    }

    private void onStartupError(Throwable throwable) {
        Logger2.error(throwable);
        presenter.openMainScreen();
    }
}
