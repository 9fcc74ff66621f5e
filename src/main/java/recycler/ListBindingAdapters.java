/*
 * Binds an observable list of transcript cue points to a RecyclerView. The first bind installs a
 * multi-type adapter with one cue row type, the presenter and a vertical linear layout. Later
 * binds reuse that adapter and replace only its items.
 */
package recycler;

import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint;


import app.list.ItemEvents;
import app.list.ItemType;
import app.list.MultiTypeAdapter;
import uk.co.quarator.learningenglish.R;

/**
 * The transcript's cue list of the audio screen.
 */
public class ListBindingAdapters {

    public static void bindItems(RecyclerView recycler, ObservableList<TranscriptionCuePoint> cuePoints,
            ItemEvents<TranscriptionCuePoint> presenter) {
        // This is an unchecked cast: a recycler already holding another adapter class throws
        // ClassCastException here.
        MultiTypeAdapter<TranscriptionCuePoint> adapter = (MultiTypeAdapter<TranscriptionCuePoint>) recycler.getAdapter();
        if (adapter == null) {
            adapter = new MultiTypeAdapter<>();
            adapter.registerItemType(new CuePointItemType());
            // The presenter is set only when the adapter is created, so a later bind that passes
            // another presenter keeps the first one.
            adapter.setListener(presenter);
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
            recycler.setAdapter(adapter);
        }
        // A null list keeps the previous cue points, and the full redraw below runs either way.
        if (cuePoints != null) {
            adapter.setItems(cuePoints);
        }
        adapter.notifyDataSetChanged();
    }

    /** One cue row: variable 10 the cue point, 1 the presenter. */
    static class CuePointItemType implements ItemType<ViewDataBinding, TranscriptionCuePoint> {

        @Override
        public int getLayoutId() {
            return R.layout.view_audio_list_item;
        }

        @Override
        public void bind(ViewDataBinding binding, TranscriptionCuePoint item, ItemEvents<TranscriptionCuePoint> items) {
            binding.setVariable(10, item);
            binding.setVariable(1, items);
        }

        @Override
        public boolean matches(TranscriptionCuePoint item) {
            // Every cue point uses this single row type.
            return true;
        }
    }
}
