/*
 * Binds a programme list to a RecyclerView, setting the view up once and refreshing its items on
 * each call.
 */
package app.programme.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.layout.DividerItemDecoration;

import app.list.ItemEvents;
import app.list.MultiTypeAdapter;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import java.util.List;

public class ProgrammeListBinder {
    public static void bindProgrammeList(RecyclerView recyclerView, List<Programme> items, ItemEvents<Programme> itemEvents) {
        // A missing adapter marks the first call, which installs the adapter, a layout manager and
        // a divider; later calls reuse that adapter, so their itemEvents are not applied. An
        // existing adapter is assumed to be a MultiTypeAdapter.
        MultiTypeAdapter<Programme> adapter = (MultiTypeAdapter<Programme>) recyclerView.getAdapter();

        if (adapter == null) {
            adapter = new MultiTypeAdapter<>();
            adapter.registerItemType(new ProgrammeItemRenderer());
            adapter.setLoadMoreEnabled(true);
            adapter.setListener(itemEvents);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getResources(), 72));
            recyclerView.setAdapter(adapter);
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
