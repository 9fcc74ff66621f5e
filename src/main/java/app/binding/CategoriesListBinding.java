/*
 * Binds a FrameLayout that holds a RecyclerView to a CategoriesViewModel, passing the model's
 * category list and selection events to CategoryListBinder. Changes are kept as bits in
 * mDirtyFlags under the instance lock: 1 for the observed category list, 2 for the view model and
 * 4 for a full invalidation. requestRebind leads to executeBindings, which takes and clears the
 * flags before it writes to the list. The view model is observed as local field 1 and its
 * categories list as local field 0, so onFieldChange turns notifications from either one back into
 * dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.category.CategoryListBinder;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.ui.categories.viewmodel.CategoriesViewModel;
import app.list.ItemEvents;

public class CategoriesListBinding extends CategoriesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootLayout;

    private final RecyclerView categoryList;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4; any
     * nonzero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;


    public CategoriesListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers this layout's two views into an array, with the root layout at index
        // 0 and the RecyclerView at index 1; no included layouts or id-only views are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CategoriesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryList = (RecyclerView) bindings[1];
        this.categoryList.setTag(null);
        setRootTag(root);
        // Schedules the first bind with only the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only variable id 17 is accepted; any other id returns false, which tells the caller the
        // variable was not bound here.
        if (17 == variableId) {
            this.setViewModel((CategoriesViewModel) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        // Local field 0 is the categories list registered in executeBindings, and local field 1 is
        // the view model registered in setViewModel.
        switch (localFieldId) {
            case 0: {
                result = onChangeCategories((ObservableList<Category>) object, fieldId);
                break;
            }
            case 1:
                result = onChangeViewModel((CategoriesViewModel) object,
                        fieldId);
                break;
            default:
                result = false;
        }
        return result;
    }

    private boolean onChangeViewModel(final CategoriesViewModel object, final int fieldId) {
        // Only field id 0 marks the view model dirty; any other field id leaves the flags as they
        // are and returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCategories(final ObservableList<Category> object, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(final CategoriesViewModel viewModel) {
        // Registers the new view model as local field 1 so that its change notifications arrive in
        // onFieldChange.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change made while binding sets
        // fresh bits and causes a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // scope variables
        ItemEvents<Category> viewModelCategorySelections = null;
        CategoriesViewModel locViewModel = viewModel;
        ObservableList<Category> viewModelCategories = null;

        // Any of bits 1, 2 or 4 re-reads the view model's fields; with a null view model both
        // values stay null and are still handed to the binder.
        if ((dirtyFlags & 0x7L) != 0) {
            if (locViewModel != null) {
                viewModelCategories = locViewModel.categories;
                viewModelCategorySelections = locViewModel.categorySelections;
            }
            // The list is re-registered as local field 0 on every pass, so a replaced list is
            // observed instead of the old one.
            updateRegistration(0, viewModelCategories);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CategoryListBinder.bindCategories(this.categoryList, viewModelCategories, viewModelCategorySelections);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving only bit 4, which still matches the 0x7 mask in
            // executeBindings.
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
}
