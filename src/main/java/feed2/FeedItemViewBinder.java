/*
 * Binds each FeedItem into the lesson list item layout by setting the item and its event handler
 * on the data binding.
 */
package feed2;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import uk.co.quarator.learningenglish.R;

import app.list.ItemEvents;
import app.list.ItemType;

public class FeedItemViewBinder implements ItemType<ViewDataBinding, FeedItem> {

    @Override
    public int getLayoutId() {
        return R.layout.view_lesson_list_item;
    }

    @Override
    public void bind(ViewDataBinding binding, FeedItem item, ItemEvents<FeedItem> events) {

        // data-binding variable ids for the item and its events
        binding.setVariable(10, item);
        binding.setVariable(11, events);
    }

    @Override
    public boolean matches(FeedItem item) {
        // Accepts every item, so this binder claims all FeedItems given to the adapter.
        return true;
    }
}
