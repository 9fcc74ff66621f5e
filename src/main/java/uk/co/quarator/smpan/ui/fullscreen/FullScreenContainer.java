package uk.co.quarator.smpan.ui.fullscreen;

/**
 * The screen that holds the full-screen playout window.
 */
public interface FullScreenContainer {
    void finish();

    void lockToLandscape();

    boolean isInMultiWindowMode();
}
