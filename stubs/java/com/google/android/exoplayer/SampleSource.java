// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer;

import java.io.IOException;

/**
 * Where a renderer's samples come from. The stand-in reads only the duration.
 */
public interface SampleSource {
    /** Reads the media's duration in milliseconds (ExoPlayer.UNKNOWN_TIME when it cannot be told); called off the main thread. */
    long loadDurationMs() throws IOException;
}
