package web;

import android.webkit.WebView;

public class WebViewBindingAdapter {

    /**
     * Shows an HTML document given as text; null leaves the view as it is.
     */
    public static void setContent(WebView view, String html) {
        if (html != null) {
            view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
