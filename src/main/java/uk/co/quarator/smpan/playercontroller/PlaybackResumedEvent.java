/*
 * Carries the progress at the moment playback resumed; StartPeriodicUpdatorWhenPlaybackCommenced
 * subscribes to it to restart the periodic stats updates.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Playback resumed with the given progress.
 */
public final class PlaybackResumedEvent {
    public final MediaProgress mediaProgress;

    public PlaybackResumedEvent(MediaProgress mediaProgress) {
        this.mediaProgress = mediaProgress;
    }
}
