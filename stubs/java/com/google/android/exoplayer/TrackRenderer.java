// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer;

import java.io.IOException;

/**
 * A renderer of one track. The stand-in only asks its sample source for the media's duration.
 */
public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {
    private final SampleSource source;

    protected TrackRenderer(SampleSource source) {
        this.source = source;
    }

    /** The duration of the source in milliseconds, or ExoPlayer.UNKNOWN_TIME. */
    long loadDurationMs() throws IOException {
        return source == null ? ExoPlayer.UNKNOWN_TIME : source.loadDurationMs();
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
