/*
 * Row binder for categories that have an id: it names the category item layout and puts the
 * category and its event handlers into the row's binding, while CategoryTypeBinder covers
 * categories without an id.
 */
package app.ui.category;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import app.list.ItemType;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import uk.co.quarator.learningenglish.R;

public class CategoryItemBinder implements ItemType<ViewDataBinding, Category> {
    @Override
    public int getLayoutId() {
        return R.layout.view_category_item;
    }

    @Override
    public void bind(ViewDataBinding binding, Category category, ItemEvents<Category> e) {
        // data-binding variable ids for the category and its event handlers
        binding.setVariable(10, category);
        binding.setVariable(2, e);
    }

    @Override
    public boolean matches(Category category) {
        // Exactly one of this and CategoryTypeBinder matches any category, since one tests the id
        // for non-null and the other for null.
        return category.getId() != null;
    }
}
