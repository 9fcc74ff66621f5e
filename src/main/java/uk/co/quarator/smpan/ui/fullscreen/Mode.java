package uk.co.quarator.smpan.ui.fullscreen;

import java.io.Serializable;

import uk.co.quarator.smpan.SMP;

/**
 * How the full-screen screen behaves on creation, Back and destruction.
 */
public interface Mode {
    interface ModeFactory extends Serializable {
        Mode createMode();
    }

    void onCreate(SMP smp, FullScreenContainer container);

    void backPressed(SMP smp, FullScreenContainer container, boolean isVideo);

    void onDestroy(SMP smp, boolean isVideo);
}
