/*
 * Abstract data-binding base for a feed row. It holds the FeedItem variable and the ItemEvents
 * click handler as protected fields, which a subclass binding sets and reads.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

public abstract class FeedItemBaseBinding extends ViewDataBinding {
  protected FeedItem feedItem;

  protected ItemEvents clickHandler;

  protected FeedItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
