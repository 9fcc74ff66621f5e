/*
 * Binds a header row that shows only a category title, a TextView inside a FrameLayout.
 * setCategory sets dirty bit 1 and invalidateAll sets bit 4. executeBindings copies and clears the
 * flags under the lock and rewrites the title when either bit is set, using a null title when no
 * category is set. The listener from setVariable is stored without marking anything dirty, because
 * no view here uses it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import app.list.ItemEvents;
import adapters.TextBindingAdapter;

public class CategoryTitleBinding extends CategoryItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final TextView titleView;
    // runtime
    private long mDirtyFlags = -1L;

    public CategoryTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CategoryTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange returns false and updates come only from
        // the setters.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0]; // category title root layout
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];     // category title
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setListener(ItemEvents<Category> listener) {
        // Sets no dirty bit and requests no rebind, because the listener is not bound to any view.
        this.categoryListener = listener;
    }

    public void setCategory(Category category) {
        this.category = category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // scope variables
        String categoryTitle = null;
        Category locCategory = category;

        // Mask 0x5 covers bit 1 from setCategory and bit 4 from invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
            if (locCategory != null) {
                categoryTitle = locCategory.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.titleView, categoryTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Uses the same ids as CategoryItemFirstBinding for the category (10) and the listener
        // (2).
        if (10 == variableId) {
            this.setCategory((Category) value);
        } else if (2 == variableId) {
            this.setListener((ItemEvents<Category>) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
