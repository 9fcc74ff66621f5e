/*
 * Pairs a bitrate with a width-to-height ratio as a value object. Two instances are equal only
 * when they share the class, an equal bitrate and the exact same float ratio.
 */
package uk.co.quarator.smpan.playercontroller.media;

public class VideoMediaEncodingMetadata {
    private MediaBitrate mediaBitrate;
    private float widthHeightRatio;

    public VideoMediaEncodingMetadata(MediaBitrate mediaBitrate, float widthHeightRatio) {
        this.mediaBitrate = mediaBitrate;
        this.widthHeightRatio = widthHeightRatio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoMediaEncodingMetadata mediaEncodingMetadata = (VideoMediaEncodingMetadata) obj;

        // Reads as: equal unless the bitrates differ or the ratios differ.
        return !(!mediaBitrate.equals(mediaEncodingMetadata.mediaBitrate)
                || widthHeightRatio != mediaEncodingMetadata.widthHeightRatio);

    }

    @Override
    public int hashCode() {
        int result = mediaBitrate != null ? mediaBitrate.hashCode() : 0;
        // 0.0f and -0.0f compare equal in equals but have different float bits, so both are mapped
        // to 0 here, which keeps equal objects hashing alike.
        return 31 * result + (widthHeightRatio == 0.0f ? 0 : Float.floatToIntBits(widthHeightRatio));
    }

    public MediaBitrate mediaBitrate() {
        return mediaBitrate;
    }

    @Override
    public String toString() {
        return "Player Info:: WidthHeightRatio:" + widthHeightRatio+ " Bitrate:" + mediaBitrate;
    }

    public float widthHeightRatio() {
        return widthHeightRatio;
    }
}
