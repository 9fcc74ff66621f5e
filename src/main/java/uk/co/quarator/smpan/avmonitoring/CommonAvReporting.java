package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;

/**
 * Receives the audio/video monitoring reports of a playback session: intent to play, play
 * success, heartbeats and errors.
 */
public interface CommonAvReporting {

    void trackIntentToPlay(MediaContentIdentifier mediaContentIdentifier, MediaMetadata.MediaAvType avType,
                           MediaMetadata.MediaType mediaType);

    void trackPlaySuccess(HeartBeat heartBeat);

    void trackHeartbeat(HeartBeat heartBeat);

    void trackError(HeartBeat heartBeat, SMPError error);
}
