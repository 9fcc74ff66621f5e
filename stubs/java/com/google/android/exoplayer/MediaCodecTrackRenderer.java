// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer;

/**
 * Base of the renderers that would decode with MediaCodec.
 */
public abstract class MediaCodecTrackRenderer extends TrackRenderer {
    public static final class DecoderInitializationException extends Exception {
        public DecoderInitializationException(String message) {
            super(message);
        }
    }

    protected MediaCodecTrackRenderer(SampleSource source) {
        super(source);
    }
}
