package web;

import android.webkit.WebView;

public class WebViewBindingAdapter {

    /**
     * Loads the page at the given address; null leaves the view as it is.
     */
    public static void setContent(WebView view, String url) {
        if (url != null) {
            view.loadUrl(url);
        }
    }
}
