/*
 * Base binding for a feed item row: it holds the row's thumbnail and title views, taken from the
 * subclass, and the FeedItem and ItemEvents presenter fields that a subclass binds to them.
 */
package app.binding;

import android.view.View;

import app.list.ItemEvents;

public abstract class FeedItemRowBaseBinding extends androidx.databinding.ViewDataBinding {
  protected com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem mItem;
  protected ItemEvents mPresenter;
  public final android.widget.ImageView thumbnail;
  public final android.widget.TextView titleText;
  protected FeedItemRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView thumbnail, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }
}
