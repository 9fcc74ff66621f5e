/*
 * Binds a clickable category row made of a FrameLayout root, a title TextView and a marker view
 * whose visibility depends on whether the category is first in its type. setCategory and
 * setListener set dirty bits 1 and 2, and invalidateAll sets bit 4. executeBindings takes and
 * clears those bits under the lock, writes the title and marker when bit 1 or 4 is set, and
 * attaches the click listener only on a full rebind. A click reaches onItemClick, which forwards
 * the current category to the listener's emitPrimary.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import click.ClickListener;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import app.list.ItemEvents;
import adapters.TextBindingAdapter;
import util.VisibilityUtils;

public class CategoryItemFirstBinding extends CategoryBaseBinding implements ClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView titleView;
    private final FrameLayout layoutRoot;
    private final View firstMarker;
    // listeners
    private final View.OnClickListener itemClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    public CategoryItemFirstBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryItemFirstBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so neither the category nor the listener is observed; this is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.layoutRoot = (FrameLayout) bindings[0];  // category item root layout
        this.layoutRoot.setTag(null);
        this.titleView = (TextView) bindings[1];      // category title
        this.titleView.setTag(null);
        this.firstMarker = (View) bindings[2];
        this.firstMarker.setTag(null);
        setRootTag(root);
        // Created once, with this binding as its ItemClickCallback and 1 as its second argument,
        // and attached to the root only on a full rebind.
        this.itemClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Id 10 goes to setCategory and id 2 goes to setListener; any other id returns false.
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

    public void setCategory(Category category) {
        this.category = category;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setListener(ItemEvents<Category> listener) {
        // Stored in the inherited presenter field, which onItemClick reads at click time.
        super.presenter = listener;
        synchronized (this) {
            // No view depends on the listener, so bit 2 triggers no view update in
            // executeBindings; it only marks a rebind as pending.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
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
        boolean notCategoryFirstInType = false;
        Category locCategory = category;

        if ((dirtyFlags & 0x5L) != 0) {    // category changed or full rebind
            if (locCategory != null) {
                categoryTitle = locCategory.getTitle();
                notCategoryFirstInType = locCategory.getIsFirstInType();
            }
            // Negates getIsFirstInType before it goes to toVisibility: true becomes false, and a
            // null category gives true.
            notCategoryFirstInType = !notCategoryFirstInType;
        }
        if ((dirtyFlags & 0x4L) != 0) {    // full rebind
            // Only bit 4 attaches the click listener, so it is set once per full invalidation and
            // not again on each category change.
            this.layoutRoot.setOnClickListener(itemClickListener); // clickable layout
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.titleView, categoryTitle);
            this.firstMarker.setVisibility(VisibilityUtils.toVisibility(notCategoryFirstInType));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 4 alone, which is enough for both the 0x5 and 0x4 masks to
            // fire.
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
    public final void onItemClick(int position, View itemView) {
        // Reads both fields at click time, so the latest category and listener are used; with no
        // listener the click is dropped, while a null category is still passed on.
        Category category = this.category;
        ItemEvents<Category> listener = this.presenter;
        boolean haveListener = listener != null;
        if (haveListener) {
            listener.emitPrimary(category);
        }
    }
}
