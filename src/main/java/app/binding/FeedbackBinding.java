/*
 * Declares a data-binding base that exposes one image view and holds a nullable Boolean flag,
 * which subclasses store and bind through setFlag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FeedbackBinding extends ViewDataBinding {
    public final ImageView image;
    protected Boolean flag;

    protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setFlag(Boolean flag);
}
