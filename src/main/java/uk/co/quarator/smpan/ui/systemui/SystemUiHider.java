package uk.co.quarator.smpan.ui.systemui;

import android.app.Activity;
import android.view.View;

/**
 * Hides the system bars of an activity, using the given system UI visibility flags on an anchor
 * view.
 */
public final class SystemUiHider {
    private final Activity activity;
    private final View anchorView;
    private final int flags;

    private SystemUiHider(Activity activity, View anchorView, int flags) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.flags = flags;
    }

    public static SystemUiHider getInstance(Activity activity, View anchorView, int flags) {
        return new SystemUiHider(activity, anchorView, flags);
    }

    @SuppressWarnings("deprecation")
    public void setup() {
        anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | flags);
    }
}
