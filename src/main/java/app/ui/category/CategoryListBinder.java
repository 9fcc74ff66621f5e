/*
 * Fills a RecyclerView with categories, building a two-type adapter and a linear layout the first
 * time and reusing that adapter on later calls.
 */
package app.ui.category;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemEvents;
import app.list.MultiTypeAdapter;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import java.util.List;

public class CategoryListBinder {
    public static void bindCategories(RecyclerView view, List<Category> categories, ItemEvents<Category> eventHandlers) {
        MultiTypeAdapter<Category> adapter;
        // The cast expects any adapter already on the view to be a MultiTypeAdapter of categories,
        // normally the one set below on an earlier call.
        adapter = (MultiTypeAdapter<Category>) view.getAdapter();
        if (adapter == null) {
            adapter = new MultiTypeAdapter<Category>();
            adapter.registerItemType(new CategoryItemBinder());
            adapter.registerItemType(new CategoryTypeBinder());
            adapter.setHasStableIds(true);
            final LinearLayoutManager layoutMan = new LinearLayoutManager(view.getContext());
            view.setLayoutManager(layoutMan);
            view.setAdapter(adapter);
        }
        // Items and listener are replaced on every call and the whole list is redrawn, since
        // notifyDataSetChanged reports no per-item changes.
        adapter.setItems(categories);
        adapter.setListener(eventHandlers);
        adapter.notifyDataSetChanged();
    }
}
