/*
 * Fills a RecyclerView with FeedItems. It builds and attaches a MultiTypeAdapter on the first
 * call, reuses it on later calls, and then replaces its items.
 */
package feed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemEvents;
import app.list.MultiTypeAdapter;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import java.util.List;

public class FeedListBinder {

    public static void bind(
        RecyclerView recycler,
        List<FeedItem> items,
        ItemEvents<FeedItem> listener) {
        // Any adapter already attached is assumed to be a MultiTypeAdapter.
        MultiTypeAdapter adapter = (MultiTypeAdapter) recycler.getAdapter();

        if (adapter == null) {
            adapter = new MultiTypeAdapter<>();
            adapter.registerItemType(new FeedItemBinder());
            // Stable ids are set before setAdapter because RecyclerView refuses that change once
            // the adapter has observers.
            adapter.setHasStableIds(true);
            // The listener is attached only here, so later calls keep the first one.
            adapter.setListener(listener);

            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
            recycler.setAdapter(adapter);
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
