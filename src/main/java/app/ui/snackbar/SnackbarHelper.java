/*
 * Builds Material snackbars that show a caller-supplied custom view in place of the default
 * content. The custom view's text, text colour and button listener are set and the snackbar
 * background is made white. Then the snackbar's own layout is emptied and the custom view is
 * added. makeSnackbar is the LENGTH_INDEFINITE form of makeSnackbarWithDuration.
 */
package app.ui.snackbar;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import uk.co.quarator.learningenglish.R;

public class SnackbarHelper {

    public static Snackbar makeSnackbarWithDuration(
        View coordinatorLayout,
        View viewCustomSnackbar,
        String message,
        int duration,
        boolean isSuccess,
        View.OnClickListener action) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, message, duration);
        // The cast throws a ClassCastException unless the snackbar view is a
        // Snackbar.SnackbarLayout.
        FrameLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        setMessage(viewCustomSnackbar, message, isSuccess);
        setBackground(snackbar.getView(), isSuccess);
        setupAction(viewCustomSnackbar, action);

        // Removing the default children first leaves viewCustomSnackbar as the only child, at
        // index 0.
        snackbarLayout.removeAllViews();
        snackbarLayout.addView(viewCustomSnackbar, 0);

        return snackbar;
    }

    public static Snackbar makeSnackbar(
        View coordinatorLayout,
        View viewCustomSnackbar,
        String message,
        boolean isSuccess,
        View.OnClickListener action) {
        return makeSnackbarWithDuration(
            coordinatorLayout,
            viewCustomSnackbar,
            message,
            Snackbar.LENGTH_INDEFINITE,
            isSuccess,
            action
        );
    }

    private static void setupAction(View viewCustomSnackbar, View.OnClickListener action) {
        // viewCustomSnackbar must contain a FrameLayout with id snackButton and a TextView with id
        // snackText, or these lookups return null and the calls on them fail.
        FrameLayout snackButton = viewCustomSnackbar.findViewById(R.id.snackButton);
        snackButton.setOnClickListener(action);
        snackButton.setContentDescription("Next Button");
    }

    private static void setBackground(View view, boolean isSuccess) {
        int backgroundColor = Color.WHITE;
        view.setBackgroundColor(backgroundColor);
    }

    private static void setMessage(View viewCustomSnackbar, String message, boolean isSuccess) {
        TextView textView = viewCustomSnackbar.findViewById(R.id.snackText);
        textView.setTextColor(Color.parseColor(isSuccess ? "#00bf96" : "#ea526f"));
        // Html.fromHtml parses markup in message and toString keeps only the plain text, so tags
        // are dropped and entities decoded.
        textView.setText(Html.fromHtml(message).toString());
    }
}
