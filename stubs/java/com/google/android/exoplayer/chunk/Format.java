// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.chunk;

/**
 * The format of one representation of a stream.
 */
public class Format {
    public final String id;
    public final String mimeType;
    public final int width;
    public final int height;
    public final int bitrate;

    public Format(String id, String mimeType, int width, int height, int bitrate) {
        this.id = id;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }
}
