/*
 * Binds an observable list of feed items to a RecyclerView as lesson rows. The first bindItems
 * call on a RecyclerView builds a MultiTypeAdapter with the single LessonRowType, attaches the
 * presenter and a vertical linear layout; later calls find that adapter on the view and only swap
 * items and refresh.
 */
package app.recycler;

import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import app.list.ItemEvents;
import app.list.ItemType;
import app.list.MultiTypeAdapter;
import uk.co.quarator.learningenglish.R;

/**
 * The lesson list of the programme screen.
 */
public class RecyclerBindingAdapters {

    public static void bindItems(RecyclerView recycler, ObservableList<FeedItem> items, ItemEvents<FeedItem> presenter) {
        // The adapter already on the view is reused, so a presenter passed on a later call is not
        // set again.
        MultiTypeAdapter<FeedItem> adapter = (MultiTypeAdapter<FeedItem>) recycler.getAdapter();
        if (adapter == null) {
            adapter = new MultiTypeAdapter<>();
            adapter.registerItemType(new LessonRowType());
            adapter.setListener(presenter);
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
            recycler.setAdapter(adapter);
        }
        // A null list keeps the items the adapter already holds, yet the full refresh below still
        // runs.
        if (items != null) {
            adapter.setItems(items);
        }
        adapter.notifyDataSetChanged();
    }

    /** One lesson row (view_lesson_item): variable 10 the item, 11 the presenter. */
    static class LessonRowType implements ItemType<ViewDataBinding, FeedItem> {

        @Override
        public int getLayoutId() {
            return R.layout.view_lesson_item;
        }

        @Override
        public void bind(ViewDataBinding binding, FeedItem item, ItemEvents<FeedItem> items) {
            binding.setVariable(10, item);
            binding.setVariable(11, items);
        }

        @Override
        public boolean matches(FeedItem item) {
            // Accepts every item, so each feed item uses this one row layout.
            return true;
        }
    }
}
