// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.chunk;

import com.google.android.exoplayer.upstream.BandwidthMeter;

/**
 * Chooses which representation to load next.
 */
public interface FormatEvaluator {

    /** Chooses by the bandwidth the meter measures. */
    final class AdaptiveEvaluator implements FormatEvaluator {
        private final BandwidthMeter bandwidthMeter;

        public AdaptiveEvaluator(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
