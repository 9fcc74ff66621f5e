// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.extractor;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;

import java.io.IOException;

/**
 * A source for a plain media file. The stand-in reads the file's duration through the platform's
 * MediaMetadataRetriever and extracts no samples.
 */
public final class ExtractorSampleSource implements SampleSource {
    private final Uri uri;
    private final DataSource dataSource;

    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator, int requestedBufferSize) {
        this.uri = uri;
        this.dataSource = dataSource;
    }

    @Override
    public long loadDurationMs() throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.toString(), dataSource.requestHeaders(uri));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? ExoPlayer.UNKNOWN_TIME : Long.parseLong(duration);
        } catch (RuntimeException e) {
            throw new IOException("Cannot read " + uri + ": " + e.getMessage(), e);
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // Nothing is held once release has been tried.
            }
        }
    }
}
