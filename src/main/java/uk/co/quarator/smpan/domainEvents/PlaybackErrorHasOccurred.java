package uk.co.quarator.smpan.domainEvents;

import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * The decoder failed during playback at the given position.
 */
public final class PlaybackErrorHasOccurred {
    public final String message;
    public final MediaPosition mediaPosition;

    public PlaybackErrorHasOccurred(String message, MediaPosition mediaPosition) {
        this.message = message;
        this.mediaPosition = mediaPosition;
    }
}
