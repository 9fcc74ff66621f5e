/*
 * Binds one Boolean flag to two image views: the view held in imageView gets the visibility for
 * the flag and image gets it for the flag's negation. setFlag stores the value, sets dirty bit 1
 * and requests a rebind. executeBindings later takes and clears the dirty bits under the object
 * lock and applies both visibilities. invalidateAll sets bit 2 to force a full pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.VisibilityUtils;

public class FeedbackBindingImpl extends FeedbackBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout container;
    private final ImageView imageView;
    /**
     * Bit 1 marks a changed flag and bit 2 a full rebind; the field starts with every bit set, and
     * the constructor's invalidateAll call replaces that with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views from the layout: slot 0 is the root container and slots 1
        // and 2 are the two image views, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, FeedbackBindingImpl.sIncludes, FeedbackBindingImpl.sViewsWithIds));
    }

    private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.image.setTag((Object) null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object) null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the bits and resetting them under the lock means a setFlag that arrives
            // during this pass marks bits for the next rebind and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        long dirtyFlags2 = dirtyFlags;
        Boolean flag = this.flag;
        boolean flagVisible = false;
        boolean flagNotVisible = false;
        // Mask 3 covers both the flag bit and the full-rebind bit, so either one triggers the
        // update; safeUnbox turns a null flag into false, giving flagVisible false and
        // flagNotVisible true.
        if ((dirtyFlags2 & 3) != 0) {
            flagVisible = ViewDataBinding.safeUnbox(flag);
            flagNotVisible = ViewDataBinding.safeUnbox(!flagVisible);
        }
        if ((dirtyFlags2 & 3) != 0) {
            this.image.setVisibility(VisibilityUtils.toVisibility(flagNotVisible));
            this.imageView.setVisibility(VisibilityUtils.toVisibility(flagVisible));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are registered
        // and there is nothing to react to.
        return false;
    }

    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 9 is the variable id that setVariable also accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows the value was not taken; a matching id
        // with a non-Boolean value fails at the cast.
        if (9 != variableId) {
            return false;
        }
        setFlag((Boolean) variable);
        return true;
    }
}
