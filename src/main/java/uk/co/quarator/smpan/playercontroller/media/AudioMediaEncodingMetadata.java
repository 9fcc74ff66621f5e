/*
 * Holds the bitrate of the audio being played, which MediaEncodingMetadataListener receives;
 * mediaBitrate returns it unchanged.
 */
package uk.co.quarator.smpan.playercontroller.media;

/**
 * Encoding of the audio being played.
 */
public final class AudioMediaEncodingMetadata {
    private final MediaBitrate mediaBitrate;

    public AudioMediaEncodingMetadata(MediaBitrate mediaBitrate) {
        this.mediaBitrate = mediaBitrate;
    }

    public MediaBitrate mediaBitrate() {
        return mediaBitrate;
    }
}
