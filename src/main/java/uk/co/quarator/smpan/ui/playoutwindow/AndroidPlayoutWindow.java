/*
 * Inflates the playout window layout into itself and exposes its parts through scene objects that
 * presenters drive. The constructor looks up the child views, then wires the root tap and the seek
 * bar to listener lists. Presenters register on those lists and call back through the scene
 * methods to change what is shown. chromeScene writes the shared chromeShown flag, which decides
 * which overlay listeners a tap fires. interactionAllowed both gates that tap and blocks touches
 * to the child views, and setProgress stores the duration that a finished drag passes to the scrub
 * listeners.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.accessibility.AnnouncementMessage;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacer;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacerScene;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityViewModel;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * The playout window view (R.layout.smp_playout_window): video with subtitles, loading spinner,
 * error message, a plugin layer and the controls overlay (top bar and transport controls). A tap
 * on the video toggles the overlay.
 */
public final class AndroidPlayoutWindow extends FrameLayout implements LegacyPlayoutWindowInterface {

    /**
     * Listener lists are CopyOnWriteArrayLists, so a listener can be added while a list is being
     * walked without a ConcurrentModificationException; each loop walks a snapshot taken when it
     * starts.
     */
    private final List<AttachmentDetachmentListener> attachmentListeners = new CopyOnWriteArrayList<>();
    private final List<ChromeEventListener> chromeListeners = new CopyOnWriteArrayList<>();
    /**
     * A tap on the window fires hideOverlayListeners while chromeShown is true and
     * showOverlayListeners otherwise.
     */
    private final List<ButtonEvent> hideOverlayListeners = new CopyOnWriteArrayList<>();
    private final List<ButtonEvent> showOverlayListeners = new CopyOnWriteArrayList<>();
    private final List<InteractionListener> interactionListeners = new CopyOnWriteArrayList<>();
    /**
     * Filled through transportControlsScene.addScrubEventListener and fed by the seek bar
     * callbacks in the constructor.
     */
    private final List<TransportControlsScene.ScrubEventListener> scrubListeners = new CopyOnWriteArrayList<>();

    private final ScalableAspectRatioFrameLayout videoContainer;
    private final VideoSurface videoSurface;
    private final SubtitlesHolder subtitlesHolder;
    private final ErrorMessage errorMessage;
    private final View loadingSpinner;
    private final ViewGroup pluginLayer;
    private final View chrome;
    private final SubtitlesSpacer subtitlesSpacer;
    private final SeekBar seekBar;
    /**
     * Starts true, so taps and child touches work until preventInteraction is called.
     */
    private boolean interactionAllowed = true;
    /**
     * Only chromeScene changes this. Because it starts true, the first tap made before any
     * showChrome or hideChrome call fires the hide overlay listeners.
     */
    private boolean chromeShown = true;
    /**
     * Last duration passed to setProgress, in milliseconds, and zero until then;
     * onStopTrackingTouch hands it to scrubTo.
     */
    private long durationInMilliseconds;

    public AndroidPlayoutWindow(Context context) {
        super(context);
        // Inflates with this view as the parent, so the children exist before the findViewById
        // calls below.
        inflate(context, R.layout.smp_playout_window, this);
        videoContainer = (ScalableAspectRatioFrameLayout) findViewById(R.id.smp_video_container);
        videoSurface = (VideoSurface) findViewById(R.id.smp_video_surface);
        subtitlesHolder = (SubtitlesHolder) findViewById(R.id.smp_playout_subtitles_holder);
        errorMessage = (ErrorMessage) findViewById(R.id.smp_error_view);
        loadingSpinner = findViewById(R.id.smp_loading_spinner);
        pluginLayer = (ViewGroup) findViewById(R.id.smp_plugin_layer);
        chrome = findViewById(R.id.smp_chrome);
        subtitlesSpacer = (SubtitlesSpacer) findViewById(R.id.smp_subtitles_spacer);
        seekBar = (SeekBar) findViewById(R.id.smp_seek_bar);
        // The window starts with neither the error nor the holding image shown; this one view
        // backs both errorMessageScene and holdingImageScene.
        errorMessage.hideError();
        errorMessage.hideHoldingImage();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While interaction is prevented, a tap does nothing.
                if (!interactionAllowed) {
                    return;
                }
                // This only fires listeners. chromeShown changes only when something calls
                // chromeScene's showChrome or hideChrome.
                for (ButtonEvent listener : chromeShown ? hideOverlayListeners : showOverlayListeners) {
                    listener.clicked();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Skips changes made through setProgress, so position updates from playback are
                // not sent back out as drags.
                if (fromUser) {
                    for (TransportControlsScene.ScrubEventListener listener : scrubListeners) {
                        listener.onDragTo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Interaction listeners hear about the start before the scrub listeners get the
                // progress where the touch began.
                for (InteractionListener listener : interactionListeners) {
                    listener.interactionStarted();
                }
                for (TransportControlsScene.ScrubEventListener listener : scrubListeners) {
                    listener.onTouch(bar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                for (TransportControlsScene.ScrubEventListener listener : scrubListeners) {
                    // Each scrub listener gets scrubTo with the final progress and the last known
                    // duration, then onRelease. Interaction listeners hear that the drag stopped
                    // only after all scrub listeners. Example: after setProgress(30000, 120000),
                    // releasing the thumb at 90000 calls scrubTo(90000, 120000).
                    listener.scrubTo(bar.getProgress(), durationInMilliseconds);
                    listener.onRelease();
                }
                for (InteractionListener listener : interactionListeners) {
                    listener.interactionStopped();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        // The superclass runs first, then each listener is told in list order.
        super.onAttachedToWindow();
        for (AttachmentDetachmentListener listener : attachmentListeners) {
            listener.attached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are told before the superclass handles detachment, the reverse of the attach
        // order.
        for (AttachmentDetachmentListener listener : attachmentListeners) {
            listener.detached();
        }
        super.onDetachedFromWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns true whenever interaction is prevented, so this view takes every gesture away
        // from its children (buttons and seek bar), and the click listener then ignores the tap.
        // Otherwise FrameLayout's default decides.
        return !interactionAllowed || super.onInterceptTouchEvent(event);
    }

    @Override
    public void addWindowAttachmentStateListeners(AttachmentDetachmentListener listener) {
        attachmentListeners.add(listener);
        // A listener added after the view is already attached gets attached() at once instead of
        // waiting for an attach that has already happened.
        if (isAttachedToWindow()) {
            listener.attached();
        }
    }

    // PlayoutWindowScene

    @Override
    public void setSurfaceStateListener(SurfaceStateListener surfaceStateListener) {
        videoSurface.addSurfaceStateListener(surfaceStateListener);
    }

    @Override
    public SubtitlesHolder subtitlesHolder() {
        return subtitlesHolder;
    }

    @Override
    public void setScaleType(PlaybackMode playbackMode) {
        // Scaling and aspect ratio are both handled by the video container, not by the surface.
        videoContainer.setScaleType(playbackMode);
    }

    @Override
    public void setAspectRatio(float widthHeightRatio) {
        videoContainer.setAspectRatio(widthHeightRatio);
    }

    @Override
    public void showLoading() {
        loadingSpinner.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingSpinner.setVisibility(GONE);
    }

    @Override
    public void setAccessibilityViewModel(AccessibilityViewModel accessibilityViewModel) {
        // Joins the two strings with a comma and a space: content "Video" and action "Show
        // controls" give "Video, Show controls".
        setContentDescription(accessibilityViewModel.contentDescription + ", " + accessibilityViewModel.actionDescription);
    }

    @Override
    public void allowInteraction() {
        interactionAllowed = true;
    }

    @Override
    public void preventInteraction() {
        // Takes effect at the next touch, because onInterceptTouchEvent and the tap listener both
        // read the flag each time.
        interactionAllowed = false;
    }

    @Override
    public void addHideOverlayListener(ButtonEvent buttonEvent) {
        // No method here removes overlay or interaction listeners, so each added one stays for the
        // life of the view.
        hideOverlayListeners.add(buttonEvent);
    }

    @Override
    public void addShowOverlayListener(ButtonEvent buttonEvent) {
        showOverlayListeners.add(buttonEvent);
    }

    @Override
    public void addInteractionListener(InteractionListener interactionListener) {
        interactionListeners.add(interactionListener);
    }

    // SMPChromeObservable

    @Override
    public void addUIListener(ChromeEventListener chromeEventListener) {
        chromeListeners.add(chromeEventListener);
    }

    // AccessibilityHelper

    @Override
    public void announceMessage(AnnouncementMessage announcementMessage) {
        // Hands the message text to the accessibility services to be spoken.
        announceForAccessibility(announcementMessage.getMessage());
    }

    // ViewLayers

    @Override
    public ViewGroup top() {
        // Plugins are given the plugin layer as the top layer.
        return pluginLayer;
    }

    // Scenes

    @Override
    public TransportControlsScene transportControlsScene() {
        // Each scene getter returns the single instance created as a field of this window, so
        // every caller shares the same scene.
        return transportControlsScene;
    }

    @Override
    public TopBarScene topbarScene() {
        return topBarScene;
    }

    @Override
    public SubtitleControlsScene subtitlesControlScene() {
        return subtitleControlsScene;
    }

    @Override
    public SMPChromeScene smpChromeScene() {
        return chromeScene;
    }

    @Override
    public SubtitlesSpacerScene subtitleSpacerScene() {
        // The spacer view itself serves as the SubtitlesSpacerScene.
        return subtitlesSpacer;
    }

    @Override
    public ErrorMessageScene errorMessageScene() {
        return errorMessage;
    }

    @Override
    public HoldingImageScene holdingImageScene() {
        // This is the same view as errorMessageScene, so one view handles both the error message
        // and the holding image.
        return errorMessage;
    }

    /**
     * Sets the view's single click listener and replaces any earlier one, so calling a
     * set*Listener method again keeps only the latest event.
     */
    private void onClick(int id, final ButtonEvent buttonEvent) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonEvent.clicked();
            }
        });
    }

    /**
     * Makes the first view visible and every other listed view GONE. Example: showPauseButton
     * shows pause and hides play and stop.
     */
    private void show(int shownId, int... hiddenIds) {
        findViewById(shownId).setVisibility(VISIBLE);
        for (int hiddenId : hiddenIds) {
            findViewById(hiddenId).setVisibility(GONE);
        }
    }

    private final SMPChromeScene chromeScene = new SMPChromeScene() {
        @Override
        public void hideChrome() {
            // The flag and the visibility are both updated before listeners are told.
            chromeShown = false;
            chrome.setVisibility(GONE);
            for (ChromeEventListener listener : chromeListeners) {
                listener.hidden();
            }
        }

        @Override
        public void showChrome() {
            chromeShown = true;
            chrome.setVisibility(VISIBLE);
            for (ChromeEventListener listener : chromeListeners) {
                listener.shown();
            }
        }
    };

    /**
     * The title views are looked up on each call rather than kept in fields.
     */
    private final TopBarScene topBarScene = new TopBarScene() {
        @Override
        public void setTitle(String title) {
            ((TextView) findViewById(R.id.smp_title_text)).setText(title);
        }

        @Override
        public void setSubtitle(String subtitle) {
            ((TextView) findViewById(R.id.smp_subtitle_text)).setText(subtitle);
        }

        @Override
        public void showTitles() {
            // Shows or hides the whole top bar, not just its texts.
            findViewById(R.id.smp_top_bar).setVisibility(VISIBLE);
        }

        @Override
        public void hideTitles() {
            findViewById(R.id.smp_top_bar).setVisibility(GONE);
        }
    };

    private final SubtitleControlsScene subtitleControlsScene = new SubtitleControlsScene() {
        // Both start false, so neither subtitle button shows until showSubtitlesButton is called.
        private boolean available;
        private boolean on;

        @Override
        public void setTurnOnSubtitlesListener(ButtonEvent buttonEvent) {
            onClick(R.id.smp_subtitles_on_button, buttonEvent);
        }

        @Override
        public void setTurnOffSubtitlesListener(ButtonEvent buttonEvent) {
            onClick(R.id.smp_subtitles_off_button, buttonEvent);
        }

        @Override
        public void showSubtitlesButton() {
            available = true;
            update();
        }

        @Override
        public void hideSubtitlesButton() {
            available = false;
            update();
        }

        @Override
        public void showTurnSubtitlesOnButton() {
            // on tracks whether subtitles are on, so the button shown offers the opposite of the
            // current state.
            on = false;
            update();
        }

        @Override
        public void showTurnSubtitlesOffButton() {
            on = true;
            update();
        }

        // At most one button is ever visible. If available is false, both are hidden. If available
        // is true, turn-on shows when on is false and turn-off shows when on is true. Example:
        // showSubtitlesButton followed by showTurnSubtitlesOffButton leaves only the off button
        // visible.
        private void update() {
            findViewById(R.id.smp_subtitles_on_button).setVisibility(available && !on ? VISIBLE : GONE);
            findViewById(R.id.smp_subtitles_off_button).setVisibility(available && on ? VISIBLE : GONE);
        }
    };

    private final TransportControlsScene transportControlsScene = new TransportControlsScene() {
        @Override
        public void addScrubEventListener(ScrubEventListener scrubEventListener) {
            scrubListeners.add(scrubEventListener);
        }

        @Override
        public void setPlayListener(ButtonEvent buttonEvent) {
            onClick(R.id.smp_play_button, buttonEvent);
        }

        @Override
        public void setPauseListener(ButtonEvent buttonEvent) {
            onClick(R.id.smp_pause_button, buttonEvent);
        }

        @Override
        public void setStopListener(ButtonEvent buttonEvent) {
            onClick(R.id.smp_stop_button, buttonEvent);
        }

        @Override
        public void setVolumeListener(ButtonEvent buttonEvent) {
            onClick(R.id.smp_volume_button, buttonEvent);
        }

        @Override
        public void setFullScreenListener(ButtonEvent enterFullScreen, ButtonEvent exitFullScreen) {
            onClick(R.id.smp_enter_full_screen_button, enterFullScreen);
            onClick(R.id.smp_exit_full_screen_button, exitFullScreen);
        }

        @Override
        public void showPlayButton() {
            show(R.id.smp_play_button, R.id.smp_pause_button, R.id.smp_stop_button);
        }

        @Override
        public void showPauseButton() {
            show(R.id.smp_pause_button, R.id.smp_play_button, R.id.smp_stop_button);
        }

        @Override
        public void showStopButton() {
            show(R.id.smp_stop_button, R.id.smp_play_button, R.id.smp_pause_button);
        }

        @Override
        public void showVolumeButton() {
            // Volume visibility is independent of the play, pause and stop group.
            findViewById(R.id.smp_volume_button).setVisibility(VISIBLE);
        }

        @Override
        public void hideVolumeButton() {
            findViewById(R.id.smp_volume_button).setVisibility(GONE);
        }

        @Override
        public void showEnterFullScreenButton() {
            // Enter and exit full screen exclude each other, in the same way as play, pause and
            // stop.
            show(R.id.smp_enter_full_screen_button, R.id.smp_exit_full_screen_button);
        }

        @Override
        public void showExitFullScreenButton() {
            show(R.id.smp_exit_full_screen_button, R.id.smp_enter_full_screen_button);
        }

        @Override
        public void enableScrubbing() {
            seekBar.setEnabled(true);
        }

        @Override
        public void disableScrubbing() {
            // A disabled seek bar takes no drags, so no scrub or interaction callbacks fire.
            seekBar.setEnabled(false);
        }

        @Override
        public void setProgress(long positionInMilliseconds, long durationInMilliseconds) {
            // The duration is stored first, so a later drag release can pass it to scrubTo.
            // Negative values are clamped to 0 before the int cast, and max is set before progress
            // so the progress is not clamped to the old max. Example: (30000, 120000) gives max
            // 120000 and progress 30000, while a duration of -1 gives max 0.
            AndroidPlayoutWindow.this.durationInMilliseconds = durationInMilliseconds;
            seekBar.setMax((int) Math.max(0, durationInMilliseconds));
            seekBar.setProgress((int) Math.max(0, positionInMilliseconds));
        }

        // Both texts are shown exactly as passed; any formatting is up to the caller.
        @Override
        public void setTimes(String elapsed, String remainingOrLive) {
            ((TextView) findViewById(R.id.smp_elapsed_time)).setText(elapsed);
            ((TextView) findViewById(R.id.smp_duration_time)).setText(remainingOrLive);
        }
    };

    /**
     * Creates the window inside the parent, filling it.
     */
    public static final class ViewFactory implements PlayoutWindowComposer.ViewFactory<LegacyPlayoutWindowInterface> {
        @Override
        public LegacyPlayoutWindowInterface createView(ViewGroup parent) {
            // Builds the window from the parent's context and adds it to fill the parent in both
            // directions before returning it.
            AndroidPlayoutWindow window = new AndroidPlayoutWindow(parent.getContext());
            parent.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return window;
        }
    }
}
