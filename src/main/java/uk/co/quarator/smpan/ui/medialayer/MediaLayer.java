package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

/**
 * The video surface and subtitles, without controls.
 */
public interface MediaLayer {
    void attachToViewGroup(ViewGroup viewGroup);
}
