/*
 * List item type that renders every History entry with the view_history_item layout, binding the
 * item and the shared event listener into the row.
 */
package app.historylist;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

import app.list.ItemEvents;
import app.list.ItemType;

import uk.co.quarator.learningenglish.R;

public class HistoryItemDelegate implements ItemType<ViewDataBinding,History> {

    @Override
    public int getLayoutId() {
        return R.layout.view_history_item;
    }

    @Override
    public void bind(ViewDataBinding binding, History item, ItemEvents<History> eventListener) {
        // Binding variable ids for the item and its listener
        binding.setVariable(10, item);
        binding.setVariable(7, eventListener);
    }

    @Override
    public boolean matches(History item) {
        // Accepts every item, so this type handles all History rows in the list.
        return true;
    }
}
