/*
 * A concrete subtitle view that inflates a layout holding an ExoPlayer SubtitleLayout into itself
 * and hands each cue list to it. Every constructor runs initView, so the SubtitleLayout reference
 * is set before renderSubtitles can be called. Text size is fixed at 20 scaled pixels.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.exoplayer.text.SubtitleLayout;

import java.util.List;

import uk.co.quarator.avp_droid.R;

import com.google.android.exoplayer.text.Cue;

public final class ExoSubtitlesViewImpl extends ExoSubtitlesView {

    /**
     * Looked up once in initView and reused by every render call.
     */
    private SubtitleLayout subtitleLayout;

    public ExoSubtitlesViewImpl(Context context) {
        super(context);
        initView();
    }

    public ExoSubtitlesViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExoSubtitlesViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so the lookup below searches the newly added children.
        View exoSubtitlesView = layoutInflater.inflate(R.layout.smp_subtitle_layout, this);
        subtitleLayout = (SubtitleLayout) exoSubtitlesView.findViewById(R.id.smp_subtitles);
        // unit 2 is TypedValue.COMPLEX_UNIT_SP
        subtitleLayout.setFixedTextSize(2, 20.0F);
    }

    @Override
    public final void renderSubtitles(List<Cue> subtitles) {
        subtitleLayout.setCues(subtitles);
    }
}
