/*
 * Tracks whether the player is in full screen or full-screen-only mode, and passes full-screen
 * events to registered listeners. Before either full-screen action runs, the current SMP is stored
 * in FullScreenPlayoutActivity.SMPHolder, where that activity reads it in onCreate. setSmp must
 * therefore be called first, or the activity gets null and finishes at once. isInFullScreen
 * becomes true only on switchToFullScreenComplete, not on switchToFullScreen. exitFullScreen
 * clears both flags and notifies each listener.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.ui.SMPTheme;

public class AndroidUINavigationController {
    /**
     * Copy-on-write, so a loop over the listeners works on a snapshot, and adding or removing
     * listeners during a notification does not disturb it.
     */
    private List<FullScreen> fullScreenListeners = new CopyOnWriteArrayList<FullScreen>();
    private boolean isInFullScreen = false;
    private boolean fullScreenOnly;
    private SMP smp;
    private final FullScreenOnlyAction fullScreenOnlyAction;

    private EmbeddedToFullScreenAction fullScreenEmbeddedToFullScreenAction;

    public AndroidUINavigationController(EmbeddedToFullScreenAction fullScreenEmbeddedToFullScreenAction,
                                         FullScreenOnlyAction fullScreenOnlyAction) {
        this.fullScreenEmbeddedToFullScreenAction = fullScreenEmbeddedToFullScreenAction;
        this.fullScreenOnlyAction = fullScreenOnlyAction;
    }

    public void addFullScreenListener(FullScreen fullScreen) {
        fullScreenListeners.add(fullScreen);
    }

    public void displayFullScreenOnly(SMPTheme theme) {
        FullScreenPlayoutActivity.SMPHolder.setSMP(smp);
        fullScreenOnlyAction.run(theme);
        // Set after the action runs, and cleared only by exitFullScreen.
        fullScreenOnly = true;
    }

    public void exitFullScreen() {
        isInFullScreen = false;
        fullScreenOnly = false;
        for (FullScreen fullScreen : fullScreenListeners) {
            fullScreen.exitFullScreen();
        }
    }

    public boolean isInFullScreen() {
        return isInFullScreen;
    }

    public boolean isInFullScreenOnly() {
        return fullScreenOnly;
    }

    public void removeFullScreenListener(FullScreen fullScreen) {
        fullScreenListeners.remove(fullScreen);
    }

    public void setSmp(SMP smp) {
        this.smp = smp;
    }

    /**
     * Listeners hear that a transition has started, but isInFullScreen stays false until
     * switchToFullScreenComplete is called.
     */
    public void switchToFullScreen(SMPTheme theme) {
        FullScreenPlayoutActivity.SMPHolder.setSMP(smp);
        fullScreenEmbeddedToFullScreenAction.run(theme);
        for (FullScreen fullScreen : fullScreenListeners) {
            fullScreen.fullScreenTransitionStart();
        }
    }

    public void switchToFullScreenComplete() {
        isInFullScreen = true;
    }
}
