// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the current cues as lines of text at the bottom of the view.
 */
public final class SubtitleLayout extends LinearLayout {
    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private float textSize = 20f;

    public SubtitleLayout(Context context) {
        this(context, null);
    }

    public SubtitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void setFixedTextSize(int unit, float size) {
        this.textSizeUnit = unit;
        this.textSize = size;
    }

    public void setCues(List<Cue> cues) {
        removeAllViews();
        if (cues == null) {
            return;
        }
        for (Cue cue : cues) {
            TextView line = new TextView(getContext());
            line.setText(cue.text);
            line.setTextSize(textSizeUnit, textSize);
            addView(line);
        }
    }
}
