/*
 * Declares the video-area operations and the listener types they call back with. In
 * AndroidPlayoutWindow, InteractionListener fires around seek bar drags and the overlay listeners
 * fire on taps of the window.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.Surface;

import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;
import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityViewModel;

/**
 * The playout window's video area: surface, subtitles, loading spinner and touch handling.
 */
public interface PlayoutWindowScene {
    interface SurfaceStateListener {
        void attached(Surface surface);

        void detached(Surface surface);
    }

    interface InteractionListener {
        void interactionStarted();

        void interactionStopped();
    }

    void setSurfaceStateListener(SurfaceStateListener surfaceStateListener);

    SubtitlesHolder subtitlesHolder();

    void setScaleType(PlaybackMode playbackMode);

    void setAspectRatio(float widthHeightRatio);

    void showLoading();

    void hideLoading();

    void setAccessibilityViewModel(AccessibilityViewModel accessibilityViewModel);

    /**
     * In AndroidPlayoutWindow, preventInteraction blocks touches to the controls and makes taps do
     * nothing until allowInteraction is called.
     */
    void allowInteraction();

    void preventInteraction();

    void addHideOverlayListener(ButtonEvent buttonEvent);

    void addShowOverlayListener(ButtonEvent buttonEvent);

    void addInteractionListener(InteractionListener interactionListener);
}
