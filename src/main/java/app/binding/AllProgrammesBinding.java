/*
 * Binds an AllProgrammesViewModel to the all-programmes layout, passing its programmes list and
 * selection events to the RecyclerView through ProgrammeListBinder. Two listener slots are used:
 * slot 0 watches the programmes list and slot 1 the view model. Setting the view model, or a
 * change in either observed object, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the object lock and applies them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;
import com.quarator.bbcle.ui.allprogrammes.viewmodel.AllProgrammesViewModel;
import app.list.ItemEvents;
import app.programme.list.ProgrammeListBinder;

public class AllProgrammesBinding extends AllProgrammesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public AllProgrammesBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's two tagged views into an array, with index 0 the root
        // ConstraintLayout and index 1 the RecyclerView; the null includes and id map mean no
        // other views are gathered.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AllProgrammesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The binding tags are cleared once the views are captured, and the invalidateAll call at
        // the end schedules the first full bind.
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only variable id 17 is handled, the same id setViewModel announces through
        // notifyPropertyChanged; any other id returns false so the caller knows the value was not
        // applied.
        if (17 == variableId) {
            this.setViewModel((AllProgrammesViewModel) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the programmes list registered in executeBindings; slot 1 is the view
                // model registered in setViewModel.
                result = onChangeProgrammes((ObservableList<Programme>) object, fieldId);
                break;
            }
            case 1:
                result = onChangeViewModel((AllProgrammesViewModel) object,
                        fieldId);
                break;
            default:
                result = false;
        }
        return result;
    }

    private boolean onChangeViewModel(final AllProgrammesViewModel object, final int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the binding dirty; returning true lets ViewDataBinding request
            // a rebind, while false ignores the change.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeProgrammes(final ObservableList<Programme> object, final int fieldId) {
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

    public void setViewModel(final AllProgrammesViewModel viewModel) {
        // Registering slot 1 moves the listener off any previous view model, so changes on an old
        // model no longer mark this binding dirty.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // scope variables
        ItemEvents<Programme> viewModelProgrammeSelections = null;
        AllProgrammesViewModel locViewModel = viewModel;
        ObservableList<Programme> viewModelProgrammes = null;

        // Mask 0x7 covers the list bit 1, the view-model bit 2 and the invalidate-all bit 4, so
        // any of them re-reads the model. Re-registering slot 0 moves the list listener to the
        // current list; with a null model the slot gets null and both values stay null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (locViewModel != null) {
                viewModelProgrammes = locViewModel.programmes;
                viewModelProgrammeSelections = locViewModel.programmeSelections;
            }
            updateRegistration(0, viewModelProgrammes);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The binder gets the list and the selections from the same model, or two nulls when
            // no model is set.
            ProgrammeListBinder.bindProgrammeList(this.list, viewModelProgrammes, viewModelProgrammeSelections);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set here, yet it falls inside the 0x7 mask, so executeBindings rebinds
            // everything.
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
