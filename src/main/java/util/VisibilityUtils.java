package util;

import android.view.View;

public class VisibilityUtils {

    /**
     * VISIBLE for true, GONE for false.
     */
    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
