package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.ui.ButtonEvent;

/**
 * Shows a playback error with OK and Try again buttons.
 */
public interface ErrorMessageScene {
    void showError(SMPError error, ButtonEvent okEvent, ButtonEvent tryAgainEvent);

    void hideError();
}
