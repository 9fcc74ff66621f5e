package uk.co.quarator.smpan.ui.fullscreen;

import uk.co.quarator.smpan.ui.SMPTheme;

/**
 * Shows the player in full screen only, without an embedded window behind it.
 */
public interface FullScreenOnlyAction {
    void run(SMPTheme theme);
}
