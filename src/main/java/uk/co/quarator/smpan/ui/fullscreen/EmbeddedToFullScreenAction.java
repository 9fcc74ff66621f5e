package uk.co.quarator.smpan.ui.fullscreen;

import uk.co.quarator.smpan.ui.SMPTheme;

/**
 * Moves playback from an embedded window to full screen.
 */
public interface EmbeddedToFullScreenAction {
    void run(SMPTheme theme);
}
