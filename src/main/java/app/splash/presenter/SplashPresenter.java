package app.splash.presenter;

/**
 * Leaves the splash screen for the main screen once start-up is done.
 */
public interface SplashPresenter {

    void openMainScreen();
}
