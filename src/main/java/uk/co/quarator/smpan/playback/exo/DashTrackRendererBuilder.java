/*
 * Builds ExoPlayer video, audio and subtitle renderers for DASH content. load fetches the manifest
 * once on the provider's looper, parses it with a monitoring parser, and hands the result to
 * DashManifestCallback. For a dynamic manifest that has a UTC timing element, the callback first
 * resolves a clock offset before building. Dynamic manifests get chunk sources that follow the
 * fetcher, while static manifests get sources fixed to that one manifest. The finished
 * TrackRenderers go to the builder callback's success; a manifest load error goes to failure with
 * the exception message.
 */
package uk.co.quarator.smpan.playback.exo;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.SingleSampleSource;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.dash.DashChunkSource;
import com.google.android.exoplayer.dash.DefaultDashTrackSelector;
import com.google.android.exoplayer.dash.mpd.AdaptationSet;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.UtcTimingElement;
import com.google.android.exoplayer.dash.mpd.UtcTimingElementResolver;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

import app.useragent.UserAgent;

import uk.co.quarator.smpan.media.model.DashResolvedContentUrl;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.monitoring.MonitoringMediaPresentationDescriptionParser;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public final class DashTrackRendererBuilder implements TrackRendererBuilder {

    /**
     * Each sample source's buffer is its segment count times BUFFER_SEGMENT_SIZE: 200 × 65 536 =
     * 13 107 200 bytes, or 12.5 MiB, for video and the same for audio.
     */
    private static final int VIDEO_BUFFER_SEGMENTS = 200;
    private static final int AUDIO_BUFFER_SEGMENTS = 200;
    /**
     * 64 KiB, used both as the allocator's segment size and as the unit for the two buffer
     * budgets.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    /**
     * 45 000 ms, passed only to the chunk sources built when manifest.dynamic is true.
     */
    private static final int LIVE_EDGE_LATENCY_MS = 45000;

    private final Context context;
    private final UserAgent userAgent;
    private final LooperProvider looperProvider;
    /**
     * Replaced on every load; each DashManifestCallback keeps its own reference to the fetcher it
     * was built with.
     */
    private ManifestFetcher<MediaPresentationDescription> manifestFetcher;

    public DashTrackRendererBuilder(Context context, UserAgent userAgent, LooperProvider looperProvider) {
        this.context = context;
        this.userAgent = userAgent;
        this.looperProvider = looperProvider;
    }

    /**
     * Each call creates a new fetcher and callback, so repeated loads share no renderer state.
     */
    @Override
    public void load(ResolvedContentUrl contentUrl, Callback callback, VideoStreamInfoCallback videoStreamInfoCallback, AudioStreamInfoCallback audioStreamInfoCallback, TimeShiftBufferDepthListener timeShiftBufferDepthListener) {
        // The user agent string is sent on manifest requests; no transfer listener is supplied.
        DefaultHttpDataSource dataSourceFactory = new DefaultHttpDataSource(userAgent.toString(), null);
        this.manifestFetcher = new ManifestFetcher<MediaPresentationDescription>(contentUrl.contentUrl(), dataSourceFactory, new MonitoringMediaPresentationDescriptionParser());
        DashManifestCallback dashManifestCallback =
                new DashManifestCallback(context, userAgent, contentUrl.subTitleUrl(), callback, videoStreamInfoCallback, audioStreamInfoCallback, manifestFetcher, timeShiftBufferDepthListener, looperProvider);
        // singleLoad fetches once and reports to onSingleManifest or onSingleManifestError on the
        // looper's thread.
        manifestFetcher.singleLoad(looperProvider.getLooper(), dashManifestCallback);
    }

    @Override
    public boolean supportsContentUrl(ResolvedContentUrl contentUrl) {
        // isInstance also matches subclasses of DashResolvedContentUrl, and returns false for
        // null.
        return DashResolvedContentUrl.class.isInstance(contentUrl);
    }

    /**
     * Receives the one-off manifest result and builds renderers from it; one instance serves one
     * load, holding the callbacks and fetcher it was given.
     */
    public static class DashManifestCallback implements ManifestFetcher.ManifestCallback<MediaPresentationDescription> {
        /**
         * Passed as the minimum loadable retry count to both the video and audio chunk sample
         * sources.
         */
        public static final int MIN_LOADABLE_RETRY_COUNT = 4;
        /**
         * Clock offset handed to live chunk sources; it stays 0 unless UTC timing resolves, and it
         * must be set before buildRenderers runs to take effect.
         */
        public long elapsedRealtimeOffset = 0;

        private final Context context;
        private final TrackRendererBuilder.VideoStreamInfoCallback videoStreamInfoCallback;
        private final TrackRendererBuilder.AudioStreamInfoCallback audioStreamInfoCallback;
        private ManifestFetcher<MediaPresentationDescription> manifestFetcher;
        private TimeShiftBufferDepthListener timeShiftBufferDepthListener;
        private LooperProvider looperProvider;
        private UserAgent userAgent;
        private String subtitleUrl;
        private Callback trackRendererBuilderCallback;
        /**
         * Filled in by the build methods and read by buildRenderers; the video and subtitle
         * renderers may remain null.
         */
        private MediaCodecVideoTrackRenderer videoRenderer;
        private MediaCodecAudioTrackRenderer audioRenderer;
        private TextTrackRenderer subTitleRenderer;
        private ExoTextRenderer subtitleTextListener;

        public DashManifestCallback(Context context, UserAgent userAgent, String subtitleUrl, Callback trackRendererBuilderCallback,
                                    VideoStreamInfoCallback videoStreamInfoCallback, AudioStreamInfoCallback audioStreamInfoCallback,
                                    ManifestFetcher<MediaPresentationDescription> manifestFetcher, TimeShiftBufferDepthListener timeShiftBufferDepthListener,
                                    final LooperProvider looperProvider) {
            this.context = context;
            this.userAgent = userAgent;
            this.subtitleUrl = subtitleUrl;
            this.trackRendererBuilderCallback = trackRendererBuilderCallback;
            this.videoStreamInfoCallback = videoStreamInfoCallback;
            this.audioStreamInfoCallback = audioStreamInfoCallback;
            this.manifestFetcher = manifestFetcher;
            this.timeShiftBufferDepthListener = timeShiftBufferDepthListener;
            this.looperProvider = looperProvider;
        }

        private void buildRenderers(MediaPresentationDescription manifest) {
            // Must be created before buildSubTitleTrackRenderer, which hands this listener to the
            // TextTrackRenderer as its output.
            subtitleTextListener = new ExoTextRenderer();
            buildVideoTrackRenderer(manifest);
            buildAudioTrackRenderer(manifest);
            buildSubTitleTrackRenderer();
            // When manifest.dynamic is true the renderers are tagged SIMULCAST; otherwise they are
            // tagged ONDEMAND.
            TrackRenderers trackRenderers = new TrackRenderers(manifest.dynamic ? MediaMetadata.MediaType.SIMULCAST : MediaMetadata.MediaType.ONDEMAND);
            trackRenderers.setExoSubtitlesSource(subtitleTextListener);
            // The video and subtitle renderers reach TrackRenderers as null when there is no video
            // set or no subtitle URL.
            trackRendererBuilderCallback.success(trackRenderers
                    .setVideoRenderer(videoRenderer)
                    .setAudioRenderer(audioRenderer)
                    .setTextRenderer(subTitleRenderer));
        }

        private void buildVideoTrackRenderer(MediaPresentationDescription manifest) {
            // The video renderer is built only when manifest.getPeriod(0).getAdaptationSetIndex(AdaptationSet.TYPE_VIDEO) is not negative; otherwise
            // videoRenderer stays null.
            if (manifest.getPeriod(0).getAdaptationSetIndex(AdaptationSet.TYPE_VIDEO) > -1) {
                // Shared by the data source and the adaptive evaluator, so measured throughput
                // drives the choice of video format.
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                DashChunkSource dashChunkSource;
                // When manifest.dynamic is true the source gets the fetcher, the latency, the timing
                // offset and a range listener, rather than a fixed manifest.
                if (manifest.dynamic) {
                    // The range listener runs through a handler on the provider's looper, so the
                    // buffer-depth listener is called on that thread.
                    dashChunkSource = new DashChunkSource(manifestFetcher, DefaultDashTrackSelector.newVideoInstance(null, false, false), new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter), new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter), LIVE_EDGE_LATENCY_MS, elapsedRealtimeOffset, true, new Handler(looperProvider.getLooper()), new DashChunkSource.EventListener() {
                        @Override
                        public void onAvailableRangeChanged(int periodIndex, TimeRange availableRange) {
                            // Bounds come back in milliseconds; the buffer-depth listener ignores
                            // a report whose start is 0.
                            TimeStamp startTime = TimeStamp.fromMilliseconds(availableRange.getCurrentBoundsMs(null)[0]);
                            TimeStamp endTime = TimeStamp.fromMilliseconds(availableRange.getCurrentBoundsMs(null)[1]);
                            // Only the video source reports range changes; the live audio source
                            // is given no handler or listener.
                            timeShiftBufferDepthListener.timeShiftBufferDepth(startTime, endTime);
                        }
                    }, 0);
                }
                else {
                    dashChunkSource = new DashChunkSource(manifest, DefaultDashTrackSelector.newVideoInstance(null, false, false), new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter), new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter));
                }
                // The buffer budget is VIDEO_BUFFER_SEGMENTS × BUFFER_SEGMENT_SIZE, and
                // sample-source events are delivered through a handler on the provider's looper.
                ChunkSampleSource videoSampleSource = new ChunkSampleSource(dashChunkSource, new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE)), VIDEO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, new Handler(looperProvider.getLooper()), new ChunkSampleSource.EventListener() {
                    @Override
                    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long positionUs) {
                        // The format bitrate is in bits per second; integer division gives kbit/s
                        // and truncates, so 2 500 500 becomes 2500.
                        MediaBitrate mediaBitrate = new MediaBitrate(format.bitrate / 1000);
                        videoStreamInfoCallback.videoInfo(format.width, format.height, mediaBitrate);

                    }

                    // The remaining load events are received and ignored.
                    @Override
                    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {

                    }

                    @Override
                    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {

                    }

                    @Override
                    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {

                    }

                    @Override
                    public void onLoadCanceled(int sourceId, long bytesLoaded) {

                    }

                    @Override
                    public void onLoadError(int sourceId, IOException e) {

                    }
                }, -1, MIN_LOADABLE_RETRY_COUNT);
                videoRenderer = new MediaCodecVideoTrackRenderer(context, videoSampleSource, MediaCodecSelector.DEFAULT, 1, 1000);
            }
        }

        /**
         * Unlike video, no adaptation-set check is made here; an audio renderer is built for every
         * manifest.
         */
        private void buildAudioTrackRenderer(MediaPresentationDescription manifest) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DashChunkSource dashChunkSource;
            if (manifest.dynamic) {
                // The live audio source matches the video one but passes null for the handler and
                // the listener.
                dashChunkSource = new DashChunkSource(manifestFetcher, DefaultDashTrackSelector.newAudioInstance(), new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter), new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter), LIVE_EDGE_LATENCY_MS, elapsedRealtimeOffset, true, null, null, 0);
            }
            else {
                dashChunkSource = new DashChunkSource(manifest, DefaultDashTrackSelector.newAudioInstance(), new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter), new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter));
            }

            // Same 12.5 MiB budget as video, taken from AUDIO_BUFFER_SEGMENTS.
            ChunkSampleSource audioSampleSource = new ChunkSampleSource(dashChunkSource,
                    new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE)), AUDIO_BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, new Handler(looperProvider.getLooper()), new ChunkSampleSource.EventListener() {
                @Override
                public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long positionUs) {
                    // Same truncating kbit/s conversion as video, so 128 000 becomes 128; only the
                    // bitrate is reported for audio.
                    MediaBitrate mediaBitrate = new MediaBitrate(format.bitrate/1000);
                    audioStreamInfoCallback.audioInfo(mediaBitrate);
                }

                @Override
                public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {

                }

                @Override
                public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {

                }

                @Override
                public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {

                }

                @Override
                public void onLoadCanceled(int sourceId, long bytesLoaded) {

                }

                @Override
                public void onLoadError(int sourceId, IOException e) {

                }
            }, -1, MIN_LOADABLE_RETRY_COUNT);
            audioRenderer = new MediaCodecAudioTrackRenderer(audioSampleSource, MediaCodecSelector.DEFAULT);
        }

        private void buildSubTitleTrackRenderer() {
            // A null or empty subtitle URL skips this block and leaves subTitleRenderer null.
            if (subtitleUrl != null && !subtitleUrl.equals("")) {
                Uri testUri = Uri.parse(subtitleUrl);
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                DefaultHttpDataSource dataSourceFactory = new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter);
                // The whole subtitle document is fetched as one sample with MIME type
                // application/ttml+xml.
                SingleSampleSource singleSampleSource = new SingleSampleSource(testUri, dataSourceFactory, MediaFormat.createTextFormat("", "application/ttml+xml",-1, -2, null));
                // Decoded cues go to subtitleTextListener, which TrackRenderers also receives as
                // its subtitle source.
                subTitleRenderer = new TextTrackRenderer(singleSampleSource, subtitleTextListener, looperProvider.getLooper());
            }

        }

        @Override
        public void onSingleManifest(final MediaPresentationDescription mediaPresentationDescription) {
            // When manifest.dynamic is true and mediaPresentationDescription.utcTiming is set, renderers wait
            // for timing resolution. Both outcomes build them; on error the offset just stays 0.
            if (mediaPresentationDescription.dynamic && mediaPresentationDescription.utcTiming != null) {
                // Timing is resolved against the time the manifest was loaded, so the offset
                // relates to that fetch.
                UtcTimingElementResolver.resolveTimingElement(new DefaultUriDataSource(context, userAgent.toString()), mediaPresentationDescription.utcTiming, manifestFetcher.getManifestLoadTimestamp(), new UtcTimingElementResolver.UtcTimingCallback() {
                    @Override
                    public void onTimestampResolved(UtcTimingElement utcTiming, long elapsedRealtimeOffset) {
                        // Stored before building so the live chunk sources are created with the
                        // resolved offset.
                        DashManifestCallback.this.elapsedRealtimeOffset = elapsedRealtimeOffset;
                        buildRenderers(mediaPresentationDescription);
                    }

                    @Override
                    public void onTimestampError(UtcTimingElement utcTiming, IOException e) {
                        buildRenderers(mediaPresentationDescription);
                    }
                });
            }
            else {
                buildRenderers(mediaPresentationDescription);
            }
        }

        @Override
        public void onSingleManifestError(IOException e) {
            // Only the exception's message reaches the callback; the exception itself and its
            // stack are not passed on.
            trackRendererBuilderCallback.failure(e.getMessage());
        }
    }
}
