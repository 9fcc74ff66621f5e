/*
 * Binds the snack bar layout, whose only binding work is setting the action button's accessibility
 * description on each full invalidation. The four views are collected by mapBindings, three handed
 * to BaseSnackBinding and the root kept here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.co.quarator.learningenglish.R;

public class SnackBarBinding extends BaseSnackBinding {
    private final LinearLayout snackBarRoot;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    static {
        // snackText fills slot 2 (messageText) and snackButton fills slot 3 (container); the root
        // in slot 0 and the action button in slot 1 are found by tag.
        sViewsWithIds.put(R.id.snackText, 2);
        sViewsWithIds.put(R.id.snackButton, 3);
    }

    public SnackBarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SnackBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 3 becomes container, slot 1 actionButton
        // and slot 2 messageText.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);

        snackBarRoot = (LinearLayout) bindings[0];
        snackBarRoot.setTag(null);
        // Only the views located by tag have their tags cleared; those found by id need no
        // clearing.
        actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 comes only from invalidateAll; the description is the quiz_snackbar_next string
        // plus " Button", set from API level 4 up.
        if ((dirtyFlagsLocal & 1) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.actionButton.setContentDescription(this.actionButton.getResources().getString(R.string.quiz_snackbar_next) + " Button");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}
