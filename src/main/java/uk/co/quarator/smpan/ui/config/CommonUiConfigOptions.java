/*
 * Supplies shared UI defaults: titles are shown, the volume icon is displayed, and the live
 * indicator edge tolerance is 60 seconds.
 */
package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public abstract class CommonUiConfigOptions implements UiConfigOptions {

    @Override
    public boolean hideTitles() {
        return false;
    }

    @Override
    public boolean displayVolumeIcon() {
        return true;
    }

    @Override
    public TimeStamp getLiveIndicatorEdgeTolerance() {
        return TimeStamp.fromSeconds(60);
    }
}
