/*
 * Fills a RecyclerView with feed items. On first use it creates and configures a MultiTypeAdapter
 * with a linear layout; later calls reuse that adapter.
 */
package feed2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import java.util.List;

import app.list.ItemEvents;
import app.list.MultiTypeAdapter;

public class FeedListBinder {

    public static void bindFeedList(RecyclerView listRecyclerView,
                                    List<FeedItem> listItem,
                                    ItemEvents<FeedItem> listItemClicks) {
        MultiTypeAdapter<FeedItem> adapter = (MultiTypeAdapter<FeedItem>) listRecyclerView.getAdapter();
        // Only the first call for a given RecyclerView sets the listener, so click handlers passed
        // on later calls are ignored.
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.registerItemType(new FeedItemViewBinder());
            adapter.setHasStableIds(true);
            adapter.setListener(listItemClicks);
            listRecyclerView.setLayoutManager(new LinearLayoutManager(listRecyclerView.getContext()));
            listRecyclerView.setAdapter(adapter);
        }
        adapter.setLoadMoreEnabled(true);
        adapter.setItems(listItem);
        // Every call replaces the items and refreshes the whole list.
        adapter.notifyDataSetChanged();
    }
}
