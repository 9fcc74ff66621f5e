// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.upstream;

/**
 * Told of data transfers.
 */
public interface TransferListener {
}
