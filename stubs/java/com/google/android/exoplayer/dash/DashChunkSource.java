// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.dash;

import android.os.Handler;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.chunk.ChunkSource;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

/**
 * The chunk source of one DASH stream, for a fixed manifest or a live one that is fetched again.
 * The stand-in takes only the duration from the manifest; a live manifest has none.
 */
public final class DashChunkSource implements ChunkSource {

    public interface EventListener {
        void onAvailableRangeChanged(int sourceId, TimeRange availableRange);
    }

    private final MediaPresentationDescription manifest;
    private final ManifestFetcher<MediaPresentationDescription> manifestFetcher;

    public DashChunkSource(MediaPresentationDescription manifest, DashTrackSelector trackSelector, DataSource dataSource,
                           FormatEvaluator adaptiveFormatEvaluator) {
        this.manifest = manifest;
        this.manifestFetcher = null;
    }

    public DashChunkSource(ManifestFetcher<MediaPresentationDescription> manifestFetcher, DashTrackSelector trackSelector,
                           DataSource dataSource, FormatEvaluator adaptiveFormatEvaluator, long liveEdgeLatencyMs,
                           long elapsedRealtimeOffsetMs, boolean startAtLiveEdge, Handler eventHandler,
                           EventListener eventListener, int eventSourceId) {
        this.manifest = null;
        this.manifestFetcher = manifestFetcher;
    }

    @Override
    public long getDurationMs() {
        MediaPresentationDescription current = manifest != null ? manifest : manifestFetcher.getManifest();
        if (current == null || current.dynamic || current.duration < 0) {
            return ExoPlayer.UNKNOWN_TIME;
        }
        return current.duration;
    }
}
