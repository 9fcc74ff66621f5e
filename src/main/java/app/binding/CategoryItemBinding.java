/*
 * Abstract data-binding base for one category row, holding the displayed Category and the
 * ItemEvents listener that a subclass reads when it binds.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import app.list.ItemEvents;

public abstract class CategoryItemBinding extends ViewDataBinding {

    protected ItemEvents<Category> categoryListener;
    protected Category category;

    protected CategoryItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
