/*
 * Picks how long the chrome stays up before auto-hiding, choosing between two millisecond timeouts
 * given at construction. The navigation controller is asked on every getInterval call, so the
 * result follows the current full-screen state. For example, with timeouts of 3000 and 5000, full
 * screen yields 3000 ms and embedded yields 5000 ms.
 */
package uk.co.quarator.smpan.ui.systemui;

import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;

public final class HideChromeIntervalFactory {

    private AndroidUINavigationController uiNavigationController;
    private int FULL_SCREEN_CHROME_TIMEOUT;
    private int EMBEDDED_CHROME_TIMEOUT;

    public HideChromeIntervalFactory(AndroidUINavigationController uiNavigationController,
                                     int fullScreenChromeTimeout, int embeddedChromeTimeout) {
        this.uiNavigationController = uiNavigationController;
        FULL_SCREEN_CHROME_TIMEOUT = fullScreenChromeTimeout;
        EMBEDDED_CHROME_TIMEOUT = embeddedChromeTimeout;
    }

    public Interval getInterval() {
        if(uiNavigationController.isInFullScreen()) {
            return Interval.fromMillis(FULL_SCREEN_CHROME_TIMEOUT);
        }
        else {
            return Interval.fromMillis(EMBEDDED_CHROME_TIMEOUT);
        }
    }
}
