/*
 * Binds every Programme into the following-item layout by putting the programme and the events
 * object into the binding's variables.
 */
package app.programme;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import app.list.ItemType;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import uk.co.quarator.learningenglish.R;

public class ProgrammeItemType implements ItemType<ViewDataBinding, Programme> {
    @Override
    public int getLayoutId() {
        return R.layout.view_following_item;
    }

    @Override
    public void bind(ViewDataBinding binding, Programme item, ItemEvents<Programme> listener) {
        // data-binding variable ids of the item layout
        binding.setVariable(10, item);
        binding.setVariable(6, listener);
    }

    @Override
    public boolean matches(Programme item) {
        // Since it matches everything, this type claims every row of any adapter where it is
        // registered first.
        return true;
    }
}
