/*
 * A frame layout that inflates the media layer layout, routes its texture view's surface events to
 * a producer, and shrinks itself during measurement to match the video's aspect ratio. Presenters
 * set the ratio and register a surface listener. That listener is adapted so each surface event
 * also carries the subtitles holder found in the layout.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.content.Context;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

final class AndroidMediaLayerView extends FrameLayout implements MediaLayerView {
    /**
     * Relative mismatch between the video and view ratios tolerated before the view is remeasured;
     * 0.01 means one percent.
     */
    private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;
    private final TextureViewSurfaceProducer surfaceProducer;
    private float videoAspectRatio;

    public AndroidMediaLayerView(Context context) {
        super(context);
        inflate(context, R.layout.smp_media_layer_view, this);
        surfaceProducer = new TextureViewSurfaceProducer((SubtitlesHolder) findViewById(R.id.avkx_subtitles_holder));
        ((TextureView) findViewById(R.id.smp_media_layer_texture_view)).setSurfaceTextureListener(surfaceProducer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero, the initial value, means no ratio is known yet, so the parent's measurement
        // stands.
        if (videoAspectRatio != 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            float surfaceAspectRatio = width / (float)height;
            // Example: a 16/9 video (about 1.778) in a 1000x1000 measurement gives 1.778 / 1.0 - 1
            // = 0.778, above the tolerance and positive, so height becomes 1000 / 1.778 = 562.
            float ratioOfRatios = videoAspectRatio / surfaceAspectRatio - 1;
            if (Math.abs(ratioOfRatios) > MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
                if (ratioOfRatios > 0) {
                    // Positive: the view is taller than the video's shape, so width is kept and
                    // height reduced.
                    height = (int) (width / videoAspectRatio);
                } else {
                    // Negative: the view is wider than the video's shape, so height is kept and
                    // width reduced.
                    width = (int) (height * videoAspectRatio);
                }
                // Measured again with exact sizes so the children lay out within the corrected
                // box.
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override public void setAspectRatio(float videoAspectRatio) {
        this.videoAspectRatio = videoAspectRatio;
        // Relayout is needed because the ratio only takes effect in the next measurement.
        requestLayout();
    }

    @Override public void setSurfaceStateListener(final SurfaceStateListener listener) {
        // The producer reports the surface alone; the layer's listener also takes the holder.
        final SubtitlesHolder holder = (SubtitlesHolder) findViewById(R.id.avkx_subtitles_holder);
        surfaceProducer.setSurfaceStateListener(new MediaRenderingSurface.SurfaceStateListener() {
            @Override
            public void surfaceAvailable(Surface surface) {
                listener.surfaceAvailable(surface, holder);
            }

            @Override
            public void surfaceDestroyed(Surface surface) {
                listener.surfaceDestroyed(surface, holder);
            }
        });
    }
}
