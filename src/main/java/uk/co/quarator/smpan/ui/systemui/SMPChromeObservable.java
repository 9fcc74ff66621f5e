package uk.co.quarator.smpan.ui.systemui;

/**
 * Tells listeners when the controls overlay is hidden and shown.
 */
public interface SMPChromeObservable {
    interface ChromeEventListener {
        void hidden();

        void shown();
    }

    void addUIListener(ChromeEventListener chromeEventListener);
}
