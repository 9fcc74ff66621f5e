/*
 * Sets a TextView's text from an HTML string and leaves the view unchanged when the value is null.
 */
package app.list;

import android.text.Html;
import android.widget.TextView;

public class HtmlTextBinder {
    public static void setHtmlText(TextView textView, String value) {
        if (value != null) {
            textView.setText(Html.fromHtml(value));
        }
    }
}
