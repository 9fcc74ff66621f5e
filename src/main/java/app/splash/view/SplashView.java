package app.splash.view;

/**
 * The splash screen as its view model sees it; implemented by SplashActivity.
 */
public interface SplashView {
}
