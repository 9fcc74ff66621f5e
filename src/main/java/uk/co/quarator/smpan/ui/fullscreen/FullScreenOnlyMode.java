package uk.co.quarator.smpan.ui.fullscreen;

import uk.co.quarator.smpan.SMP;

/**
 * Full screen with no embedded window to return to: Back stops playback and closes the screen.
 */
public final class FullScreenOnlyMode implements Mode {
    public static final class Factory implements ModeFactory {
        @Override
        public Mode createMode() {
            return new FullScreenOnlyMode();
        }
    }

    @Override
    public void onCreate(SMP smp, FullScreenContainer container) {
    }

    @Override
    public void backPressed(SMP smp, FullScreenContainer container, boolean isVideo) {
        smp.stop();
        container.finish();
    }

    @Override
    public void onDestroy(SMP smp, boolean isVideo) {
    }
}
