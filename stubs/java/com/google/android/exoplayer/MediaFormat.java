// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer;

/**
 * The format of a track.
 */
public final class MediaFormat {
    public final String trackId;
    public final String mimeType;
    public final int bitrate;
    public final long durationUs;
    public final String language;

    private MediaFormat(String trackId, String mimeType, int bitrate, long durationUs, String language) {
        this.trackId = trackId;
        this.mimeType = mimeType;
        this.bitrate = bitrate;
        this.durationUs = durationUs;
        this.language = language;
    }

    public static MediaFormat createTextFormat(String trackId, String mimeType, int bitrate, long durationUs, String language) {
        return new MediaFormat(trackId, mimeType, bitrate, durationUs, language);
    }
}
