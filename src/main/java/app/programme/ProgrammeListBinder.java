/*
 * Shows programmes in a RecyclerView. On the first call it creates a MultiTypeAdapter with a
 * ProgrammeItemType, stable ids and a linear layout. On every call it replaces the adapter's items
 * and redraws all rows.
 */
package app.programme;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemEvents;
import app.list.MultiTypeAdapter;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import java.util.List;

public class ProgrammeListBinder {

    public static void bindProgrammes(RecyclerView recyclerView, List<Programme> programmes, ItemEvents<Programme> programmeEvents) {
        MultiTypeAdapter adapter = (MultiTypeAdapter<Programme>) recyclerView.getAdapter();
        // Setup runs only while the view has no adapter, so a different programmeEvents passed on
        // later calls is ignored.
        if (adapter == null) {
            adapter = new MultiTypeAdapter<Programme>();
            adapter.registerItemType(new ProgrammeItemType());
            adapter.setHasStableIds(true);
            adapter.setListener(programmeEvents);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(adapter);
        }
        adapter.setItems(programmes);
        // Needed because setItems does not notify the RecyclerView itself.
        adapter.notifyDataSetChanged();
    }
}
