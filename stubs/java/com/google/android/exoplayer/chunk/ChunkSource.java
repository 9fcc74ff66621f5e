// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.chunk;

import java.io.IOException;

/**
 * Supplies the chunks of a stream. The stand-in only asks it for the stream's duration.
 */
public interface ChunkSource {
    /** The duration in milliseconds, or ExoPlayer.UNKNOWN_TIME. */
    long getDurationMs() throws IOException;
}
