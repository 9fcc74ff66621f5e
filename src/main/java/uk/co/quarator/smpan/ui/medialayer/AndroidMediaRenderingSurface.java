/*
 * A frame layout that inflates the media layer, a texture view plus a subtitles holder. It routes
 * the texture view's surface callbacks through a TextureViewSurfaceProducer to whichever listener
 * is set. During measurement it shrinks one dimension so the view matches the video aspect ratio.
 * Until setAspectRatio gets a non-zero value, it measures like a plain FrameLayout.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

final class AndroidMediaRenderingSurface extends FrameLayout implements MediaRenderingSurface {
    /**
     * Mismatches of up to 1% between the video and view aspect ratios are accepted without
     * measuring again.
     */
    private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;
    private final TextureViewSurfaceProducer surfaceProducer;

    private float videoAspectRatio;

    public AndroidMediaRenderingSurface(Context context) {
        super(context);

        inflate(context, R.layout.smp_media_layer_view, this);

        surfaceProducer = new TextureViewSurfaceProducer((SubtitlesHolder) findViewById(R.id.avkx_subtitles_holder));

        TextureView textureView = (TextureView) findViewById(R.id.smp_media_layer_texture_view);
        textureView.setSurfaceTextureListener(surfaceProducer);
    }

    @Override
    public SubtitlesHolder getSubtitlesHolder() {
        return (SubtitlesHolder) findViewById(R.id.avkx_subtitles_holder);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (videoAspectRatio != 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            float viewAspectRatio = (float) width / height;
            // Example: a 1000x1000 view with 16:9 video (about 1.778) gives a deformation of
            // 0.778. That exceeds 0.01, so height becomes (int)(1000/1.778)=562 and width stays
            // 1000. A 1000x400 view (ratio 2.5) gives about -0.289, so width becomes
            // (int)(400*1.778)=711.
            float aspectDeformation = videoAspectRatio / viewAspectRatio - 1;

            if (Math.abs(aspectDeformation) > MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
                if (aspectDeformation > 0) {
                    height = (int) (width / videoAspectRatio);
                } else {
                    width = (int) (height * videoAspectRatio);
                }
                // Measures again with EXACTLY specs so this view and its children take the
                // corrected size.
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        videoAspectRatio = aspectRatio;
        // Triggers onMeasure again so the new ratio takes effect; a value of zero turns the
        // correction off.
        requestLayout();
    }

    @Override
    public void setSurfaceStateListener(SurfaceStateListener surfaceStateListener) {
        surfaceProducer.setSurfaceStateListener(surfaceStateListener);
    }
}
