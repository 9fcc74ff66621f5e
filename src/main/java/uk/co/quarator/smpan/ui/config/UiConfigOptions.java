package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * What the playout window's controls show.
 */
public interface UiConfigOptions {
    boolean hideTitles();

    boolean displayVolumeIcon();

    TimeStamp getLiveIndicatorEdgeTolerance();
}
