/*
 * Receives audio stream info from a track renderer builder, wraps the bitrate in
 * AudioMediaEncodingMetadata and passes it straight to the metadata listener captured at
 * construction. Nothing is cached or compared with earlier reports, so every call produces exactly
 * one update.
 */
package uk.co.quarator.smpan.playback.exo;

import uk.co.quarator.smpan.playback.abstraction.MediaEncodingMetadataListener;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.media.AudioMediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;

class MediaEncodingMetadataUpdatingAudioStreamInfoCallback implements TrackRendererBuilder.AudioStreamInfoCallback {
    private final MediaEncodingMetadataListener mediaEncodingMetadataListener;

    public MediaEncodingMetadataUpdatingAudioStreamInfoCallback(MediaEncodingMetadataListener mediaEncodingMetadataListener) {
        this.mediaEncodingMetadataListener = mediaEncodingMetadataListener;
    }

    @Override
    public void audioInfo(MediaBitrate audioBitRate) {
        AudioMediaEncodingMetadata mediaEncodingMetadata = new AudioMediaEncodingMetadata(audioBitRate);
        mediaEncodingMetadataListener.audioMediaEncodingMetadataUpdated(mediaEncodingMetadata);
    }
}
