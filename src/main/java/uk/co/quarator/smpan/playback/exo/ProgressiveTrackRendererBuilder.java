/*
 * Builds ExoPlayer renderers for progressive content URLs. One extractor sample source feeds both
 * a video renderer and an audio renderer, and a subtitle text renderer is added when the URL
 * carries a subtitle address. The renderers are bundled as on-demand TrackRenderers with an
 * ExoTextRenderer as the subtitle source and handed back synchronously through the callback's
 * success. Video size changes are forwarded to the video stream info callback.
 */
package uk.co.quarator.smpan.playback.exo;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.SingleSampleSource;
import com.google.android.exoplayer.TrackRenderer;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

import app.useragent.UserAgent;

import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ProgressiveResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.TimeShiftBufferDepthListener;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;

import com.google.android.exoplayer.text.TextTrackRenderer;

public class ProgressiveTrackRendererBuilder implements TrackRendererBuilder{

    /**
     * Size of each allocation segment handed out by the allocator, 65536 bytes.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 256;

    private final Context context;

    private final UserAgent userAgent;

    /**
     * Holds the text renderer of the most recent load and is reset to null at each subtitle build,
     * so a load without subtitles never reuses an earlier one.
     */
    private TrackRenderer textTrackRenderer;

    public ProgressiveTrackRendererBuilder(Context applicationContext, UserAgent userAgent) {
        this.context = applicationContext;
        this.userAgent = userAgent;
    }

    @Override
    public void load(final ResolvedContentUrl resolvedContentUrl,
                     final Callback callback,
                     final VideoStreamInfoCallback videoStreamInfoCallback,
                     final AudioStreamInfoCallback audioStreamInfoCallback,
                     TimeShiftBufferDepthListener timeShiftBufferDepthListener)
    {
        // 256 segments of 65536 bytes give the extractor a buffer of 16,777,216 bytes (16 MiB).
        int bufferSizeBytes = BUFFER_SEGMENT_COUNT * BUFFER_SEGMENT_SIZE;
        DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);

        // Requests carry the injected user agent string.
        DefaultUriDataSource dataSourceFactory = new DefaultUriDataSource(context, null, userAgent.toString());

        // A single extractor source is shared by the video and audio renderers built below.
        ExtractorSampleSource mediaSource = new ExtractorSampleSource(Uri.parse(resolvedContentUrl.contentUrl()), dataSourceFactory, allocator, bufferSizeBytes);

        // Video is scaled to fit the surface, and size-change events are delivered on the main
        // thread through the handler.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, mediaSource, MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 0, new Handler(Looper.getMainLooper()), new MediaCodecVideoTrackRenderer.EventListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Each size change sends one videoInfo report, with the bitrate fixed at zero.
                videoStreamInfoCallback.videoInfo(width, height, new MediaBitrate(0));
            }

            // The remaining renderer events are ignored, so dropped frames, decoder initialisation
            // and crypto errors send nothing through this listener.
            @Override
            public void onDroppedFrames(int count, long elapsedMs) {

            }

            @Override
            public void onDrawnToSurface(Surface surface) {

            }

            @Override
            public void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

            }

            @Override
            public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException) {

            }

            @Override
            public void onCryptoError(MediaCodec.CryptoException e) {

            }
        }, -1);

        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(mediaSource, MediaCodecSelector.DEFAULT);

        // Progressive content is always tagged on-demand, so ExoDecoder measures its progress from
        // zero to the player's duration rather than through the time-shift listener.
        TrackRenderers trackRenderers  = new TrackRenderers(MediaMetadata.MediaType.ONDEMAND);

        // The ExoTextRenderer is set as the subtitle source even when no text renderer is built;
        // in that case listeners can subscribe but receive no cues.
        ExoTextRenderer exoTextRenderer =  new ExoTextRenderer();
        buildSubTitleTrackRenderer(new DefaultBandwidthMeter(), exoTextRenderer, resolvedContentUrl);
        trackRenderers.setExoSubtitlesSource(exoTextRenderer);

        // Success is called before load returns, and the text renderer passed here is null when
        // there is no subtitle address.
        callback.success(trackRenderers.setVideoRenderer(videoRenderer)
                .setAudioRenderer(audioRenderer)
                .setTextRenderer(textTrackRenderer));
    }

    private void buildSubTitleTrackRenderer(DefaultBandwidthMeter bandwidthMeter, ExoTextRenderer exoTextRenderer, ResolvedContentUrl resolvedContentUrl) {
        // Clearing first keeps a subtitle-free load from reusing the previous load's renderer.
        textTrackRenderer = null;
        // Both a null address and an empty address mean no subtitles.
        if(resolvedContentUrl.subTitleUrl() != null && !resolvedContentUrl.subTitleUrl().equals("")){
            Uri subtitleUri = Uri.parse(resolvedContentUrl.subTitleUrl());
            DefaultHttpDataSource subTitleDataSourceFactory = new DefaultHttpDataSource(userAgent.toString(), null, bandwidthMeter);
            // Subtitles are fetched over HTTP as one TTML sample, and their cues go to the
            // ExoTextRenderer on the main looper.
            SingleSampleSource textMediaSource = new SingleSampleSource(subtitleUri, subTitleDataSourceFactory, MediaFormat.createTextFormat("", "application/ttml+xml", -1, -2L, null));
            textTrackRenderer = new TextTrackRenderer(textMediaSource, exoTextRenderer, Looper.getMainLooper());
        }

    }


    @Override
    public boolean supportsContentUrl(ResolvedContentUrl resolvedContentUrl) {
        // Matches ProgressiveResolvedContentUrl and its subclasses only; a null URL gives false.
        return ProgressiveResolvedContentUrl.class.isInstance(resolvedContentUrl);
    }
}
