/*
 * Binds the my-learning layout, whose root linear layout holds a tab bar frame, a top tab bar and
 * a content switcher that are found by id. No view reads the view model, so setting it only stores
 * the reference, and executeBindings just clears the dirty flags. Invalidation and the pending
 * check follow the same flag protocol as the other bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.co.quarator.learningenglish.R;

public class MyLearningFragmentBinding extends MyLearningBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map the views into slots 1 to 3; slot 0 is the root, for four slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_bar, 1);
        sViewsWithIds.put(R.id.top_tab_bar, 2);
        sViewsWithIds.put(R.id.content_switcher, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    private long dirtyFlags = -1;
    public MyLearningFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyLearningFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the content switcher, tab bar and top tab bar in the base class's parameter
        // order, taken from slots 3, 1 and 2.
        super(bindingComponent, root, 1
            , (com.quarator.bbcle.commonui.views.contentswitcher.FragmentContentSwitcher) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.quarator.bbcle.commonui.views.tabbar.TopTabBar) bindings[2]
            );
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and requests a rebind, which then only zeroes the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 17 = viewModel
        if (17 == variableId) {
            setViewModel((com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel viewModel) {
        // Only assigns mViewModel, with no dirty bit, no notification, no rebind request and no
        // observable registration.
        this.mViewModel = viewModel;
    }
    private boolean onChangeViewModel(com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel viewModel, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            // A whole-object notification (field id 0) sets bit 0x1 and returns true; any specific
            // property id returns false.
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bindings to apply, so pending work is discarded by zeroing the flags.
            dirtyFlags = 0;
        }
    }
}
