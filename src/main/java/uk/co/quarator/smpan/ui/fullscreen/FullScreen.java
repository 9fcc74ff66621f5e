package uk.co.quarator.smpan.ui.fullscreen;

/**
 * Told when full screen starts and ends.
 */
public interface FullScreen {
    void fullScreenTransitionStart();

    void exitFullScreen();
}
