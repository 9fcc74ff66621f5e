/*
 * Text transformation that shows a view's text in upper case, using the locale captured at
 * construction; focus changes are ignored.
 */
package uppercase;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class UppercaseTransformation implements TransformationMethod {
    private Locale locale;

    public UppercaseTransformation(Context context) {
        // The locale is read once here, so a later configuration change does not update it.
        this.locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
            Rect previouslyFocusedRect) {
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Returns a plain String, so any spans on a styled source are dropped; null stays null.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }
}
