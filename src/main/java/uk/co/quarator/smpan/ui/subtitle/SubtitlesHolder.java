/*
 * A FrameLayout container whose visibility is switched between GONE and VISIBLE by two methods;
 * the three constructors only forward to FrameLayout, so the view can be built in code or inflated
 * from XML with attributes and a style.
 */
package uk.co.quarator.smpan.ui.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SubtitlesHolder extends FrameLayout {

    public SubtitlesHolder(Context context) {
        super(context);
    }

    public SubtitlesHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitlesHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideSubtitles() {
        // GONE rather than INVISIBLE, so the holder also gives up its layout space while hidden.
        setVisibility(GONE);
    }

    public void showSubtitles() {
        setVisibility(VISIBLE);
    }
}
