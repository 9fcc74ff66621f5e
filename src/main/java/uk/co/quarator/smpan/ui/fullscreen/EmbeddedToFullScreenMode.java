package uk.co.quarator.smpan.ui.fullscreen;

import uk.co.quarator.smpan.SMP;

/**
 * Full screen entered from an embedded window: Back closes the screen and playback carries on in
 * the embedded window.
 */
public final class EmbeddedToFullScreenMode implements Mode {
    public static final class Factory implements ModeFactory {
        @Override
        public Mode createMode() {
            return new EmbeddedToFullScreenMode();
        }
    }

    @Override
    public void onCreate(SMP smp, FullScreenContainer container) {
        smp.fullScreenNavigationController().switchToFullScreenComplete();
    }

    @Override
    public void backPressed(SMP smp, FullScreenContainer container, boolean isVideo) {
        container.finish();
    }

    @Override
    public void onDestroy(SMP smp, boolean isVideo) {
    }
}
