package uk.co.quarator.smpan.ui.transportcontrols;

import uk.co.quarator.smpan.ui.ButtonEvent;

/**
 * The transport controls: play/pause/stop, the seek bar with times, volume and full-screen
 * buttons.
 */
public interface TransportControlsScene {
    interface ScrubEventListener {
        void jumpBackward();

        void jumpForward();

        /** The finger went down on the seek bar at this position. */
        void onTouch(long newPositionInMilliseconds);

        /** The finger moved the seek bar to this position. */
        void onDragTo(long newPositionInMilliseconds);

        /** The seek bar was let go at this position of this duration. */
        void scrubTo(long mediaPositionInMilliseconds, long mediaDurationInMilliseconds);

        /** The finger left the seek bar, after scrubTo. */
        void onRelease();
    }

    void addScrubEventListener(ScrubEventListener scrubEventListener);

    void setPlayListener(ButtonEvent buttonEvent);

    void setPauseListener(ButtonEvent buttonEvent);

    void setStopListener(ButtonEvent buttonEvent);

    void setVolumeListener(ButtonEvent buttonEvent);

    void setFullScreenListener(ButtonEvent enterFullScreen, ButtonEvent exitFullScreen);

    void showPlayButton();

    void showPauseButton();

    void showStopButton();

    void showVolumeButton();

    void hideVolumeButton();

    void showEnterFullScreenButton();

    void showExitFullScreenButton();

    void enableScrubbing();

    void disableScrubbing();

    void setProgress(long positionInMilliseconds, long durationInMilliseconds);

    void setTimes(String elapsed, String remainingOrLive);
}
