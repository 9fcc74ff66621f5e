package uk.co.quarator.smpan.ui.launchview;

import android.view.ViewGroup;

/**
 * A playout placeholder shown inside the app's own layout.
 */
public interface EmbeddedPlayoutWindow {
    void attachToViewGroup(ViewGroup viewGroup);
}
