package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * The media was resolved to a connection and will play from the given position.
 */
public final class MediaResolvedEvent {
    public final ResolvedContentConnection activeConnection;
    public final MediaPosition mediaPosition;

    public MediaResolvedEvent(ResolvedContentConnection activeConnection, MediaPosition mediaPosition) {
        this.activeConnection = activeConnection;
        this.mediaPosition = mediaPosition;
    }
}
