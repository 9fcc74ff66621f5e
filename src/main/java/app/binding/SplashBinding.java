/*
 * Binds the splash layout, which has one root frame and no bound expressions, so a binding pass
 * changes no view. The view model arrives through setVariable with id 17 and is kept in the base
 * class field; field-0 changes on local field 0 only set a dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

public class SplashBinding extends app.binding.BaseSplashBinding {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // dirty flags: 0x1 viewModel, 0x2 everything
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;

    public SplashBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Maps one slot: the root frame at index 0.
        this(component, root, mapBindings(component, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }
    private SplashBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // One local field is declared, matching the single case of onFieldChange.
        super(component, root, 1
            );
        // views
        mboundView0 = (android.widget.FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Sets the everything bit 0x2, so hasPendingBindings reports true until the first pass
        // clears it.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
            // Id 17 is the only accepted variable; any other id returns false.
            if (17 == variableId) {
                setViewModel((com.quarator.bbcle.ui.splash.viewmodel.SplashViewModel)value);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quarator.bbcle.ui.splash.viewmodel.SplashViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quarator.bbcle.ui.splash.viewmodel.SplashViewModel ViewModel, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Setters
    public void setViewModel(com.quarator.bbcle.ui.splash.viewmodel.SplashViewModel ViewModel) {
        // Only stores the view model. No dirty bit is set and no rebind is requested, so this call
        // alone does not make hasPendingBindings return true.
        this.viewModel = ViewModel;

    }

}
