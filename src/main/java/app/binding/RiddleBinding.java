/*
 * Declares a data-binding base for a screen that exposes a WebView, a toolbar and a close button
 * as public views and holds a RiddleViewModel for subclasses to bind. The constructor only stores
 * the three views passed in.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.ui.riddle.viewmodel.RiddleViewModel;

public abstract class RiddleBinding extends ViewDataBinding {

    public final WebView webView;
    protected RiddleViewModel viewModel;
    public final Toolbar toolbar;
    public final ImageView closeButton;

    protected RiddleBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView, Toolbar toolbar, ImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
    }
}
