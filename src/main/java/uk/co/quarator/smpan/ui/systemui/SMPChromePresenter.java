/*
 * Controls when the player chrome is shown or hidden, and restarts an auto-hide timer around those
 * changes. One Runnable is scheduled on the DelayedExecutor at construction, on attached, when
 * interaction stops, when auto-hide is re-enabled and on each shown event. When the timer fires,
 * the Runnable goes through the current HideStrategy, so disabling auto-hide turns a pending timer
 * into a no-op instead of cancelling it. Hide and show requests go to a weakly held scene. The
 * hidden and shown flags are updated only by the chrome observable's callbacks, which also update
 * the accessibility text and the subtitle spacer.
 */
package uk.co.quarator.smpan.ui.systemui;

import java.lang.ref.WeakReference;

import uk.co.quarator.smpan.timing.DelayedExecutor;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacerScene;
import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityViewModel;

public class SMPChromePresenter implements SMPChrome, PlayoutWindowScene.InteractionListener, AttachmentDetachmentListener {

    private interface HideStrategy { void hideChrome(); }
    private class AutoHideOnStrategy implements HideStrategy {
        @Override
        public void hideChrome() {
            SMPChromePresenter.this.hideChrome();
        }
    }
    private class AutoHideOffStrategy implements HideStrategy {
        @Override
        public void hideChrome() {
            // Do Nothing
        }
    }

    private final DelayedExecutor delayedExecutor;
    private final AndroidUINavigationController uiNavigationController;

    /**
     * Package-visible, and starts with auto-hide on; replaced by disableAutohide and
     * enableAutohide.
     */
    HideStrategy hideStrategy = new AutoHideOnStrategy();

    /**
     * Both flags start false, so before the first chrome event neither hideChrome nor showChrome
     * is filtered; only the ChromeEventListener writes them, never the request methods.
     */
    private boolean hidden;
    private boolean shown;

    /**
     * Held weakly so the presenter does not keep the scene alive; once the scene is collected,
     * getScene returns null and hide or show requests are dropped.
     */
    private WeakReference<SMPChromeScene> smpChromeScene;
    private final PlayoutWindowScene playoutWindowScene;
    private final SMPChromeObservable observerableSMPChrome;
    private final SubtitlesSpacerScene subtitleSpacerScene;
    /**
     * The delay used every time the runnable is scheduled; set only in the constructor.
     */
    private Interval hideOverlayAfter;

    /**
     * The same instance is passed to every schedule and cancel call, so cancel can match what was
     * scheduled.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hideStrategy.hideChrome();
        }
    };

    public SMPChromePresenter(SMPChromeScene smpChromeScene, final PlayoutWindowScene playoutWindowScene,
                              SMPChromeObservable observerableSMPChrome, final SubtitlesSpacerScene subtitleSpacerScene,
                              DelayedExecutor delayedExecutor, Interval hideOverlayAfter, final AndroidUINavigationController uiNavigationController) {
        this.smpChromeScene = new WeakReference<>(smpChromeScene);
        this.playoutWindowScene = playoutWindowScene;
        this.observerableSMPChrome = observerableSMPChrome;
        this.subtitleSpacerScene = subtitleSpacerScene;
        this.hideOverlayAfter = hideOverlayAfter;
        this.delayedExecutor = delayedExecutor;
        this.uiNavigationController = uiNavigationController;

        // Starts the first auto-hide countdown as soon as the presenter exists, before any shown
        // event arrives.
        delayedExecutor.executeAfterDelay(runnable, hideOverlayAfter);

        playoutWindowScene.addHideOverlayListener(new ButtonEvent() {
            @Override
            public void clicked() {
                hideChrome();
            }
        });

        playoutWindowScene.addShowOverlayListener(new ButtonEvent() {
            @Override
            public void clicked() {
                showChrome();
            }
        });

        playoutWindowScene.addInteractionListener(this);

        // Keeps the flags, the accessibility label and the spacer in step with chrome events from
        // the observable.
        observerableSMPChrome.addUIListener(new SMPChromeObservable.ChromeEventListener() {
            @Override
            public void hidden() {
                // The accessibility text names the action now available, so while controls are
                // hidden it offers to show them.
                playoutWindowScene.setAccessibilityViewModel(new AccessibilityViewModel("player", "show play controls"));
                subtitleSpacerScene.hide();
                hidden = true;
                shown = false;
            }

            @Override
            public void shown() {
                playoutWindowScene.setAccessibilityViewModel(new AccessibilityViewModel("player", "hide play controls"));
                subtitleSpacerScene.show();
                shown = true;
                hidden = false;
                // Cancelling before rescheduling restarts the countdown, so the chrome hides
                // hideOverlayAfter after the latest show rather than after an earlier one.
                delayedExecutor.cancel(runnable);
                delayedExecutor.executeAfterDelay(runnable, SMPChromePresenter.this.hideOverlayAfter);
            }
        });

        playoutWindowScene.addInteractionListener(this);
    }

    private SMPChromeScene getScene() {
        return smpChromeScene.get();
    }

    @Override
    public void attached() {
        delayedExecutor.executeAfterDelay(this.runnable, this.hideOverlayAfter);
    }

    /**
     * Cancelling here keeps a pending hide from firing while detached; attached starts a fresh
     * countdown.
     */
    @Override
    public void detached() {
        delayedExecutor.cancel(this.runnable);
    }

    @Override
    public void disableAutohide() {
        // Only the strategy changes; a runnable already scheduled still fires but does nothing.
        hideStrategy = new AutoHideOffStrategy();
    }

    @Override
    public void enableAutohide() {
        hideStrategy = new AutoHideOnStrategy();
        // Cancels any pending run first, so re-enabling always begins a full countdown.
        delayedExecutor.cancel(runnable);
        delayedExecutor.executeAfterDelay(runnable, hideOverlayAfter);
    }

    @Override
    public void hideChrome() {
        // Skips the scene call when the last chrome event was hidden; a null scene also drops the
        // request.
        if(!hidden) {
            SMPChromeScene scene = getScene();
            if (scene != null) {
                scene.hideChrome();
            }
        }
    }

    @Override
    public void interactionStarted() {
        // Stopping the countdown keeps the chrome up for the length of an interaction;
        // interactionStopped schedules a new one.
        delayedExecutor.cancel(runnable);
    }

    @Override
    public void interactionStopped() {
        delayedExecutor.executeAfterDelay(runnable, hideOverlayAfter);
    }

    @Override
    public void showChrome() {
        // Skips when the last chrome event was shown; as with hiding, a collected scene means
        // nothing is called.
        if(!shown) {
            SMPChromeScene scene = getScene();
            if (scene != null) {
                scene.showChrome();
            }
        }
    }
}
