package uk.co.quarator.smpan.ui.systemui;

/**
 * The view that shows and hides the controls overlay.
 */
public interface SMPChromeScene {
    void hideChrome();

    void showChrome();
}
