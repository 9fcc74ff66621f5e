/*
 * Binds a history list to a RecyclerView: the first call builds and installs the adapter, layout
 * manager and divider, and every call then swaps in the new items and redraws the whole list.
 */
package app.historylist;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

import app.ids.layout.DividerItemDecoration;
import app.list.ItemEvents;
import app.list.MultiTypeAdapter;

import java.util.List;

public class HistoryListBinder {

    public static void bindHistoryList(RecyclerView view, List<History> items,
                                       ItemEvents<History> eventListener) {
        MultiTypeAdapter<History> adapter = (MultiTypeAdapter<History>) view.getAdapter();

        // Setup runs only when no adapter is attached yet, so repeated binds do not stack
        // dividers; a listener passed on a later call is not applied.
        if (adapter == null) {
            adapter = new MultiTypeAdapter<>();
            adapter.registerItemType(new HistoryItemDelegate());
            adapter.setHasStableIds(true);
            adapter.setListener(eventListener);

            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
            view.addItemDecoration(new DividerItemDecoration(view.getResources(), 70));
            view.setAdapter(adapter);
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
