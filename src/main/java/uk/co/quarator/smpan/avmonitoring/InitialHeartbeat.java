/*
 * Marks a heartbeat as the initial kind: it holds the seven values passed up to HeartBeat and adds
 * only a type-specific equality check.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

final class InitialHeartbeat extends HeartBeat {

    InitialHeartbeat(MediaContentIdentifier mediaContentIdentified,
                                MediaMetadata.MediaAvType mediaAvType,
                                MediaMetadata.MediaType mediaType,
                                MediaProgress mediaProgress,
                                ResolvedContentSupplier contentSupplier,
                                ResolvedTransferFormat transferFormat,
                                MediaBitrate bitrate) {

        super(mediaContentIdentified, mediaAvType, mediaType, mediaProgress, contentSupplier, transferFormat, bitrate);
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the other object to be an InitialHeartbeat as well as pass HeartBeat's own
        // check. A heartbeat of another subclass with identical values is therefore not equal from
        // this side.
        return obj instanceof InitialHeartbeat && super.equals(obj);
    }
}
