package uk.co.quarator.smpan.ui.subtitle.exo;

import android.content.Context;

/**
 * Creates the view a decoder renders its subtitle cues into.
 */
public interface ExoSubtitlesViewFactory {
    ExoSubtitlesView createView(Context context);
}
