// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.upstream;

/**
 * Estimates the bandwidth from the transfers it is told of.
 */
public interface BandwidthMeter extends TransferListener {
}
