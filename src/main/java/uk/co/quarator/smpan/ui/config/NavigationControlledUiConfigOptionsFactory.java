/*
 * Holds two fixed option sets and picks between them from the navigation controller's full-screen
 * state. The state is read at the time of each call, not once at construction, so callers should
 * ask again after a transition instead of caching the result.
 */
package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;

/**
 * Gives the full-screen options while the player is in full screen and the embedded ones
 * otherwise.
 */
public final class NavigationControlledUiConfigOptionsFactory implements UiConfigOptionsFactory {
    private final AndroidUINavigationController navigationController;
    private final UiConfigOptions fullScreenUiConfigOptions;
    private final UiConfigOptions embeddedUiConfigOptions;

    public NavigationControlledUiConfigOptionsFactory(AndroidUINavigationController navigationController,
                                                      UiConfigOptions fullScreenUiConfigOptions,
                                                      UiConfigOptions embeddedUiConfigOptions) {
        this.navigationController = navigationController;
        this.fullScreenUiConfigOptions = fullScreenUiConfigOptions;
        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
    }

    @Override
    public UiConfigOptions getUiConfigOptions() {
        // Example: if the controller reports not in full screen, this returns the embedded
        // options; the same call made after it reports full screen returns the full-screen
        // options.
        return navigationController.isInFullScreen() ? fullScreenUiConfigOptions : embeddedUiConfigOptions;
    }
}
