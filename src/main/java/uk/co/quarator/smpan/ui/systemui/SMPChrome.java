package uk.co.quarator.smpan.ui.systemui;

/**
 * The player's controls overlay ("chrome"), which can hide itself after a while.
 */
public interface SMPChrome {
    void hideChrome();

    void showChrome();

    void enableAutohide();

    void disableAutohide();
}
