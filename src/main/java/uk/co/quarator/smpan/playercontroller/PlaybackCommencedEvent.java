/*
 * Event value that holds the media progress at which playback started; the progress can only be
 * read through getStartProgress.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class PlaybackCommencedEvent {
    private MediaProgress startProgress;

    public PlaybackCommencedEvent(MediaProgress startProgress) {
        this.startProgress = startProgress;
    }

    public MediaProgress getStartProgress() {
        return startProgress;
    }
}
