/*
 * Single list item type for programmes: it inflates view_programme_item, hands the programme and
 * the event callbacks to the binding by variable id, and matches every item, so any programme uses
 * it.
 */
package app.programme.list;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import app.list.ItemType;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import uk.co.quarator.learningenglish.R;

public class ProgrammeItemRenderer implements ItemType<ViewDataBinding, Programme> {
    @Override
    public int getLayoutId() {
        return R.layout.view_programme_item;
    }

    @Override
    public void bind(ViewDataBinding binding, Programme item, ItemEvents<Programme> itemEvents) {
        binding.setVariable(10, item);
        binding.setVariable(13, itemEvents);
    }

    @Override
    public boolean matches(Programme item) {
        return true;
    }
}
