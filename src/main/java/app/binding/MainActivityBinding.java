/*
 * Backs the main screen layout. The constructor hands the bottom navigation bar, content switcher,
 * divider, logo, toolbar and the toolbar's logo and title views to the base class. The only view
 * work is turning the logo into a settings button. The view model is registered as an observable
 * local field, so its change notifications arrive through onFieldChange. A click on the logo calls
 * openSettings on whichever view model is set at that moment, and executeBindings acts only on the
 * invalidate-all bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import click.ClickListener;
import uk.co.quarator.learningenglish.R;

public class MainActivityBinding extends MainBaseBinding implements ClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and placed in these
        // slots; slot 0 is the root and slot 1 is the tagged logo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_logo_image, 3);
        sViewsWithIds.put(R.id.toolbar_title_text, 4);
        sViewsWithIds.put(R.id.content_switcher, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.bottom_navigation_bar, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener settingsClickListener;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    private long dirtyFlags = -1;
    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots in total: the root, the logo and the six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
            , (com.quarator.bbcle.commonui.views.contentswitcher.FragmentContentSwitcher) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.logo.setTag(null);
        setRootTag(root);
        // listeners
        this.settingsClickListener = new ClickListener(this, 1);
        // Setting 0x2 makes the first executeBindings wire the logo's click listener and
        // description.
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
            setViewModel((com.quarator.bbcle.ui.main.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.quarator.bbcle.ui.main.viewmodel.MainViewModel viewModel) {
        // Registers the new view model as local field 0, so its property notifications are routed
        // to onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.quarator.bbcle.ui.main.viewmodel.MainViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks that arrive before a view model is set are ignored; sourceId is not checked
        // because the only listener uses id 1.
        if (viewModelJavaLangObjectNull) {
            viewModel.openSettings();
        }
    }
    private boolean onChangeViewModel(com.quarator.bbcle.ui.main.viewmodel.MainViewModel viewModel, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            // Only a whole-object notification sets bit 0x1 and returns true; a notification
            // naming a specific property returns false and is ignored.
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
                // Local field 0 is the view model registered in setViewModel; any other id returns
                // false.
                return onChangeViewModel((com.quarator.bbcle.ui.main.viewmodel.MainViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the invalidate-all bit 0x2 does work here; bit 0x1 from view-model changes is
        // cleared above without touching any view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.logo.setOnClickListener(settingsClickListener);
            // The content description is applied only when getBuildSdkInt reports a level of at
            // least 4.
            if(getBuildSdkInt() >= 4) {
                this.logo.setContentDescription("Settings");
            }
        }
    }
}
