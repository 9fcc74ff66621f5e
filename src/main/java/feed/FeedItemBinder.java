/*
 * Describes how FeedItem rows appear in a multi-type list: it claims every item, names the row
 * layout and fills that layout's binding.
 */
package feed;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import app.list.ItemType;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import uk.co.quarator.learningenglish.R;

public class FeedItemBinder implements ItemType<ViewDataBinding, FeedItem> {

    @Override
    public boolean matches(FeedItem item) { return true;}

    @Override
    public int getLayoutId() {
        return R.layout.view_home_list_item;
    }

    @Override
    public void bind(ViewDataBinding binding, FeedItem item, ItemEvents<FeedItem> listener) {
        // Data binding variable ids of the item and of the listener
        binding.setVariable(10, item);
        binding.setVariable(8, listener);
    }
}
