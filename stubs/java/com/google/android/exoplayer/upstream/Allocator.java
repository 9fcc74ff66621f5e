// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.upstream;

/**
 * Hands out buffer segments.
 */
public interface Allocator {
    int getIndividualAllocationLength();
}
