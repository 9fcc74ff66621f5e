/*
 * Shows mixed items in a RecyclerView by asking each registered ItemType, in registration order,
 * whether it matches an item; the index of the first match becomes the view type.
 * onCreateViewHolder inflates that type's layout through data binding, and onBindViewHolder lets
 * the type fill in the binding. Every bind also emits a navigation event for its item and may
 * signal ItemEvents to load the next page. setItems does not notify the RecyclerView, so callers
 * must call a notify method afterwards.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.layout.VariableIds;
import app.ids.layout.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter<T> extends RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>> {

    /**
     * The index in this list doubles as the view type that getItemViewType returns.
     */
    private final List<ItemType> itemTypes = new ArrayList<>();
    private List<T> items = new ArrayList<>();

    private ItemEvents<T> listener;
    private boolean loadMoreEnabled = false;
    /**
     * Counted as rows left after the bound one: with 20 items, binding position 11 leaves 8 and
     * triggers a request.
     */
    private int loadMoreThreshold = 8;
    /**
     * The item count at the last page request; a new request needs the count to have grown past
     * it, so binding positions 12 to 19 of the same 20 items sends nothing more.
     */
    private int lastRequestedSize;

    // Asks for the next page once binding gets close to the end of the list.
    private void maybeLoadMore(int position) {
        if (loadMoreEnabled) {
            int itemsLeft = (getItemCount() - (position + 1));
            boolean nextPageRequired = lastRequestedSize < getItemCount();
            if (itemsLeft <= loadMoreThreshold && nextPageRequired) {
                lastRequestedSize = getItemCount();
                // listener is used here without a null check, so a listener must be set before
                // load-more is enabled.
                listener.emitIndex(position);
            }
        }
    }

    private void notifyItemSelected(T item) {
        if (listener != null) {
            listener.emitNavigation(item);
        }
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        // If the list shrinks, for example after a refresh back to the first page, the marker
        // resets so load-more can fire again.
        if (this.items.size() < lastRequestedSize) {
            lastRequestedSize = 0;
        }
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, the id is the position itself, so an item that moves changes its id.
        return hasStableIds() ? position : super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        for (int i = 0; i < itemTypes.size(); i++) {
            ItemType itemType = itemTypes.get(i);
            if (itemType.matches(item)) {
                return i;
            }
        }
        // -1 means no type matched: onCreateViewHolder inflates the fallback layout and onBindViewHolder writes an error
        // message into the binding.
        return -1;
    }

    public void registerItemType(ItemType itemType) {
        itemTypes.add(itemType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BindingViewHolder<ViewDataBinding> viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        T item = items.get(position);
        if (itemViewType > -1) {
            itemTypes.get(itemViewType).bind(viewHolder.getBinding(), item, listener);
        } else {
            viewHolder.getBinding().setVariable(VariableIds.text, "No type adapter for item: " + item.toString());
        }
        viewHolder.getBinding().executePendingBindings();
        // Navigation is emitted on every bind, so rebinding the same row emits it again.
        notifyItemSelected(item);
        maybeLoadMore(position);
    }

    @Override
    public BindingViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int layout = (viewType > -1) ? itemTypes.get(viewType).getLayoutId() : LayoutIds.itemLayoutId;
        return new BindingViewHolder<>(DataBindingUtil.inflate(layoutInflater, layout, parent, false));
    }

    public void setListener(ItemEvents<T> listener) {
        this.listener = listener;
    }
}
