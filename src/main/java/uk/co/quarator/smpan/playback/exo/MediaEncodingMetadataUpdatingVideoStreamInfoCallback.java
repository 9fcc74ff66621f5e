/*
 * Receives video stream info from a track renderer builder and passes it to the metadata listener
 * captured at construction, as the bitrate plus a height-to-width ratio.
 */
package uk.co.quarator.smpan.playback.exo;

import uk.co.quarator.smpan.playback.abstraction.MediaEncodingMetadataListener;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

class MediaEncodingMetadataUpdatingVideoStreamInfoCallback implements TrackRendererBuilder.VideoStreamInfoCallback {
    private final MediaEncodingMetadataListener mediaEncodingMetadataListener;

    public MediaEncodingMetadataUpdatingVideoStreamInfoCallback(MediaEncodingMetadataListener mediaEncodingMetadataListener) {
        this.mediaEncodingMetadataListener = mediaEncodingMetadataListener;
    }

    @Override
    public void videoInfo(int videoHeight, int videoWidth, MediaBitrate videoBitRate) {
        // Casting before dividing keeps the fraction: 720 over 1280 gives 0.5625 rather than 0. A
        // zero width yields Infinity, or NaN when both values are zero, instead of throwing.
        float ratio = (float) videoHeight / videoWidth;
        VideoMediaEncodingMetadata mediaEncodingMetadata = new VideoMediaEncodingMetadata(videoBitRate, ratio);
        mediaEncodingMetadataListener.videoMediaEncodingMetadataUpdated(mediaEncodingMetadata);
    }
}
