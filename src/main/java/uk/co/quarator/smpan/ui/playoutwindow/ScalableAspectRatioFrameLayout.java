/*
 * Measures itself to match the video's width to height ratio, either fitting inside the space it
 * is given or, in center crop mode, growing to fill its measured height. Changes to the ratio or
 * scale type trigger a new layout only when the value differs.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ScalableAspectRatioFrameLayout extends FrameLayout {

    public static final float ASPECT_RATIO_16_9 = 16.0f / 9.0f;
    /**
     * Mismatches within 1 percent of the target ratio are left unadjusted to avoid tiny resizes.
     */
    private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;

    /**
     * Starts at 16:9 until setAspectRatio supplies the real ratio.
     */
    private float videoAspectRatio = ASPECT_RATIO_16_9;
    private PlaybackMode scaleType = PlaybackMode.PLAYBACK_MODE_CENTER_FIT;

    public ScalableAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public ScalableAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero turns adjustment off and keeps the parent's measurement.
        if (videoAspectRatio != 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            float viewAspectRatio = (float) width / height;
            // Example: measured 1920x1200 gives a view ratio of 1.6; a 16/9 video gives 1.778/1.6
            // - 1, about 0.111, which is positive, so the height shrinks to 1920/1.778 = 1080.
            float aspectDeformation = videoAspectRatio / viewAspectRatio - 1;
            if (Math.abs(aspectDeformation) > MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
                if (aspectDeformation > 0) {
                    height = (int) (width / videoAspectRatio);
                } else {
                    // Example: measured 1920x1080 with 4/3 video gives about -0.25, so the width
                    // becomes 1080 * 4/3 = 1440 and the height is kept.
                    width = (int) (height * videoAspectRatio);
                }
                if (scaleType == PlaybackMode.PLAYBACK_MODE_CENTER_CROP) {
                    // scale the fitted size back up to fill the originally measured height
                    float scale = (float) getMeasuredHeight() / height;
                    width = (int) (width * scale);
                    height = (int) (height * scale);
                }

                // Measures again with exact specs so that the adjusted size becomes the final
                // measured size.
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * An unchanged ratio skips requestLayout; any other value, including zero, triggers a new
     * measure.
     */
    public void setAspectRatio(float widthHeightRatio) {
        if (this.videoAspectRatio != widthHeightRatio) {
            this.videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setScaleType(PlaybackMode scaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            requestLayout();
        }
    }
}
