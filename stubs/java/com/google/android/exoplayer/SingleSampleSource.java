// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer.upstream.DataSource;

/**
 * A source of one sample (a subtitle file). It has no duration of its own.
 */
public final class SingleSampleSource implements SampleSource {
    private final Uri uri;
    private final DataSource dataSource;
    private final MediaFormat format;

    public SingleSampleSource(Uri uri, DataSource dataSource, MediaFormat format) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.format = format;
    }

    @Override
    public long loadDurationMs() {
        return ExoPlayer.UNKNOWN_TIME;
    }
}
