/*
 * Declares a data-binding base for a feed item row that holds a FeedItem plus a primary and a
 * secondary click listener; subclasses must implement the three setters that supply them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

public abstract class ReviewItemBinding extends ViewDataBinding {

    protected FeedItem feedItem;
    protected View.OnClickListener secondaryListener;
    protected View.OnClickListener primaryListener;

    protected ReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPrimaryListener(View.OnClickListener primaryListener);

    public abstract void setFeedItem(FeedItem feedItem);

    public abstract void setSecondaryListener(View.OnClickListener secondaryListener);
}
