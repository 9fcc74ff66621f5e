package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A plain message snackbar under the given view's coordinator.
 */
public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    public static Snackbar make(View view, String message) {
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG);
    }
}
