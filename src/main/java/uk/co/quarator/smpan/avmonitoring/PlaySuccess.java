/*
 * Heartbeat variant that PlaySuccessStatHandler reports once per play intent when playback
 * commences. It passes its seven values straight to HeartBeat and, unlike the initial and
 * recurring kinds, does not override equals, so equality rests on HeartBeat alone.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class PlaySuccess extends HeartBeat {

    /**
     * The constructor is package-private while the class is public, so only this package can
     * create one, as HeartbeatBuilder does.
     */
    PlaySuccess(MediaContentIdentifier mediaContentIdentified,
                                MediaMetadata.MediaAvType mediaAvType,
                                MediaMetadata.MediaType mediaType,
                                MediaProgress mediaProgress,
                                ResolvedContentSupplier contentSupplier,
                                ResolvedTransferFormat transferFormat,
                                MediaBitrate bitrate) {

        super(mediaContentIdentified, mediaAvType, mediaType, mediaProgress, contentSupplier, transferFormat, bitrate);
    }

}
