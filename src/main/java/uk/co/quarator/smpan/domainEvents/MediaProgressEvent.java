/*
 * Carries one progress value on the event bus, for the stats classes to track and send.
 */
package uk.co.quarator.smpan.domainEvents;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * The playback progress at one tick.
 */
public final class MediaProgressEvent {
    public final MediaProgress mediaProgress;

    public MediaProgressEvent(MediaProgress mediaProgress) {
        this.mediaProgress = mediaProgress;
    }
}
