package screens;

/**
 * The main screen as its view model sees it; implemented by MainActivity.
 */
public interface MainView {
}
