package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * Playback failed over to another connection and goes on from the given position.
 */
public final class CDNFailoverHasOccurredEvent {
    public final ResolvedContentConnection activeConnection;
    public final MediaPosition mediaPosition;

    public CDNFailoverHasOccurredEvent(ResolvedContentConnection activeConnection, MediaPosition mediaPosition) {
        this.activeConnection = activeConnection;
        this.mediaPosition = mediaPosition;
    }
}
