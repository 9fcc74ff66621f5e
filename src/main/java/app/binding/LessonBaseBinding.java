/*
 * Abstract binding base for a lesson list row: it keeps the row's item container view, handed in
 * by the subclass, plus the feed item and event listener that the subclass binds and reads on
 * click.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

public abstract class LessonBaseBinding extends ViewDataBinding  {

    public final android.widget.LinearLayout itemContainer;
    protected FeedItem feedItem;
    protected ItemEvents feedItemListener;

    protected LessonBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout itemContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
    }

}
