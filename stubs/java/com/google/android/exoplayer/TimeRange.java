// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer;

/**
 * A range of media time that can be played, for live streams.
 */
public interface TimeRange {
    /** The start and end of the range in milliseconds, in out when it is given. */
    long[] getCurrentBoundsMs(long[] out);
}
