/*
 * Heartbeat kind for the end of playback. It carries the same seven fields as HeartBeat and
 * changes only equality.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

final class EndedHeartbeat extends HeartBeat {

    EndedHeartbeat(MediaContentIdentifier vpid, MediaMetadata.MediaAvType avType, MediaMetadata.MediaType mediaType, MediaProgress mediaProgress, ResolvedContentSupplier resolvedContentSupplier, ResolvedTransferFormat resolvedTransferFormat, MediaBitrate totalBitrate) {
        super(vpid, avType, mediaType, mediaProgress, resolvedContentSupplier, resolvedTransferFormat, totalBitrate);
    }

    @Override
    public boolean equals(Object compareTo) {
        // EndedHeartbeat.equals returns false for any other HeartBeat subclass even when every
        // field matches, a case the base check alone would accept.
        return compareTo instanceof EndedHeartbeat && super.equals(compareTo);
    }
}
