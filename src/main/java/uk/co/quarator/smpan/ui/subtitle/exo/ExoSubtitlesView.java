/*
 * Abstract FrameLayout base for views that draw ExoPlayer cues; subclasses implement
 * renderSubtitles for each cue list, and the three constructors forward to FrameLayout so
 * subclasses can be created in code or inflated.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import com.google.android.exoplayer.text.Cue;

public abstract class ExoSubtitlesView extends FrameLayout {
    public ExoSubtitlesView(Context context) {
        super(context);
    }

    public ExoSubtitlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoSubtitlesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void renderSubtitles(List<Cue> subtitles);
}
