/*
 * Lets a presenter hook up the subtitle on and off buttons and choose which of them, if either, is
 * shown.
 */
package uk.co.quarator.smpan.ui.subtitle;

import uk.co.quarator.smpan.ui.ButtonEvent;

/**
 * The subtitle on/off buttons.
 */
public interface SubtitleControlsScene {
    void setTurnOnSubtitlesListener(ButtonEvent buttonEvent);

    void setTurnOffSubtitlesListener(ButtonEvent buttonEvent);

    void showSubtitlesButton();

    void hideSubtitlesButton();

    void showTurnSubtitlesOnButton();

    void showTurnSubtitlesOffButton();
}
