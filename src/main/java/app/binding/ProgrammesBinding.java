/*
 * Attaches a ProgrammesViewModel to the programmes layout and exposes its tab bar, content
 * container and content switcher through the base class. The view model is only stored.
 * executeBindings binds no views and just clears the dirty flags, so this binding acts as a typed
 * holder for the layout's views and model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.ui.programmes.viewmodel.ProgrammesViewModel;

import uk.co.quarator.learningenglish.R;

public class ProgrammesBinding extends ProgrammesBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three views are found by id. The one with id tab_bar lands in slot 1 and becomes
        // contentContainer, top_tab_bar in slot 2 becomes tabBar, and content_switcher in slot 3
        // becomes contentSwitcher.
        sViewsWithIds.put(R.id.tab_bar, 1);
        sViewsWithIds.put(R.id.top_tab_bar, 2);
        sViewsWithIds.put(R.id.content_switcher, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProgrammesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private ProgrammesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, matching the single case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.quarator.bbcle.commonui.views.contentswitcher.FragmentContentSwitcher) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.quarator.bbcle.commonui.views.tabbar.TopTabBar) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((ProgrammesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit, registering it or requesting a rebind;
     * executeBindings updates no view from it.
     */
    public void setViewModel(ProgrammesViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProgrammesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProgrammesViewModel ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
