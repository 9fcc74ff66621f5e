package uk.co.quarator.smpan.ui.playoutwindow;

/**
 * How video is scaled into its window.
 */
public enum PlaybackMode {
    PLAYBACK_MODE_CENTER_FIT,
    PLAYBACK_MODE_CENTER_CROP
}
