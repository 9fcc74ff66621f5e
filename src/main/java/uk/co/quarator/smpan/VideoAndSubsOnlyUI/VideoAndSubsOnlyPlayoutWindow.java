/*
 * Hosts a video surface and a subtitles view inside one frame. It finds both children by ID once
 * the layout has inflated and turns subtitles on straight away. Callers reach the surface only by
 * handing it a surface state listener, and reach the subtitles through the holder it returns.
 */
package uk.co.quarator.smpan.VideoAndSubsOnlyUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.playoutwindow.VideoSurface;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

class VideoAndSubsOnlyPlayoutWindow extends FrameLayout implements VideoAndSubsOnlyPlayoutWindowInterface {
    private View videoFrame;
    private VideoSurface videoSurface;
    private SubtitlesHolder subtitlesParent;

    public VideoAndSubsOnlyPlayoutWindow(Context context) {
        super(context);
    }

    public VideoAndSubsOnlyPlayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoAndSubsOnlyPlayoutWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VideoAndSubsOnlyPlayoutWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation, so the lookups happen here rather than in the
        // constructors, and each field stays null until this runs.
        videoFrame = findViewById(R.id.smp_video_frame);
        videoSurface = findViewById(R.id.smp_playback_surface_view);
        subtitlesParent = findViewById(R.id.smp_subtitles_view);
        subtitlesParent.showSubtitles();
    }

    /**
     * Needs onFinishInflate to have run first, since videoSurface is null before then.
     */
    @Override
    public void setSurfaceStateListener(PlayoutWindowScene.SurfaceStateListener surfaceStateListener) {
        videoSurface.addSurfaceStateListener(surfaceStateListener);
    }

    @Override
    public SubtitlesHolder subtitlesHolder() {
        return subtitlesParent;
    }
}
