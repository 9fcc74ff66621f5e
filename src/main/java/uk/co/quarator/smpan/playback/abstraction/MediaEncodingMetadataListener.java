package uk.co.quarator.smpan.playback.abstraction;

import uk.co.quarator.smpan.playercontroller.media.AudioMediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

/**
 * Told the encoding of the audio and video being played.
 */
public interface MediaEncodingMetadataListener {
    void audioMediaEncodingMetadataUpdated(AudioMediaEncodingMetadata audioMediaEncodingMetadata);

    void videoMediaEncodingMetadataUpdated(VideoMediaEncodingMetadata videoMediaEncodingMetadata);
}
