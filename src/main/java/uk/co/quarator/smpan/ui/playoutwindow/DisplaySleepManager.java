/*
 * Sets the window's keep-screen-on flag while the player is in its playing state and clears it
 * when playback leaves that state. The playing listener is registered only between attach and
 * detach.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;

/**
 * Keeps the screen on while media plays in the playout window.
 */
public final class DisplaySleepManager implements AttachmentDetachmentListener {
    private final SMPObservable smpObservable;
    private final LegacyPlayoutWindowInterface playoutWindow;
    private final SMPObservable.PlayerState.Playing playingListener;

    public DisplaySleepManager(SMPObservable smpObservable, final LegacyPlayoutWindowInterface playoutWindow) {
        this.smpObservable = smpObservable;
        this.playoutWindow = playoutWindow;
        playingListener = new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                playoutWindow.setKeepScreenOn(true);
            }

            @Override
            public void leavingPlaying() {
                playoutWindow.setKeepScreenOn(false);
            }
        };
    }

    @Override
    public void attached() {
        smpObservable.addPlayingListener(playingListener);
    }

    @Override
    public void detached() {
        // The flag is also cleared on detach, because a removed listener never gets leavingPlaying
        // if playback is still going.
        smpObservable.removePlayingListener(playingListener);
        playoutWindow.setKeepScreenOn(false);
    }
}
