/*
 * A blank View implementing SubtitlesSpacerScene, shown or hidden by switching its visibility;
 * hide uses GONE so the spacer stops taking layout space, and the constructors only forward to
 * View for code or XML inflation.
 */
package uk.co.quarator.smpan.ui.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class SubtitlesSpacer extends View implements SubtitlesSpacerScene {

    public SubtitlesSpacer(Context context) {
        super(context);
    }

    public SubtitlesSpacer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitlesSpacer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }
}
