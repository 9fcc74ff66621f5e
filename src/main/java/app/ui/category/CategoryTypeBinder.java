/*
 * Row binder for categories with no id, using the category type layout and binding the same two
 * variables as CategoryItemBinder.
 */
package app.ui.category;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import app.list.ItemType;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import uk.co.quarator.learningenglish.R;

public class CategoryTypeBinder implements ItemType<ViewDataBinding, Category> {
    @Override
    public int getLayoutId() {
        return R.layout.view_category_type;
    }

    @Override
    public void bind(ViewDataBinding binding, Category category, ItemEvents<Category> e) {
        // data-binding variable ids for the category and its event handlers
        binding.setVariable(10, category);
        binding.setVariable(2, e);
    }

    @Override
    public boolean matches(Category category) {
        // This null-id test is the inverse of CategoryItemBinder.matches, so each category takes
        // exactly one of the two layouts.
        return category.getId() == null;
    }
}
