/*
 * Binds a HistoryViewModel to the learning-history screen. Its History entries and their selection
 * events go to the RecyclerView through HistoryListBinder, the list's emptiness drives a
 * container's visibility, and a fixed empty message is set as HTML. Listener slot 0 watches the
 * histories list and slot 1 the view model; each change sets a bit in dirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits under the lock and applies them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;

import com.quarator.bbcle.logic.dataaccess.history.model.History;
import com.quarator.bbcle.ui.history.viewmodel.HistoryViewModel;

import uk.co.quarator.learningenglish.R;

public class HistoryBindingImpl extends HistoryBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sparseIncludes = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final LinearLayout container;
    private final TextView emptyMessage;
    private long dirtyFlags = -1L;

    public HistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four tagged views are gathered: 0 is the root layout, 1 the list, 2 the container and 3
        // the empty message.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sparseIncludes));
    }

    private HistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two listener slots are reserved for the list and the view model.
		super(bindingComponent, root, 2, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
		this.historyList.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.container = (android.widget.LinearLayout) bindings[2];
		this.container.setTag(null);
		this.emptyMessage = (android.widget.TextView) bindings[3];
		this.emptyMessage.setTag(null);
		setRootTag(root);
		// The first pass is scheduled through invalidateAll, which replaces the starting value -1
		// with bit 0x4 alone.
		invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
        // Variable id 17 is the only one accepted and goes to setViewModel; any other id returns
        // false.
        if (17 == variableId) {
            setViewModel((com.quarator.bbcle.ui.history.viewmodel.HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.quarator.bbcle.ui.history.viewmodel.HistoryViewModel viewModel) {
        // Registering slot 1 moves the model listener off any previous model. Bit 0x2 and the
        // rebind make executeBindings re-read the list from the new model.
        updateRegistration(1, viewModel);
        this.historyViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryViewModelHistories((androidx.databinding.ObservableList<com.quarator.bbcle.logic.dataaccess.history.model.History>) object, fieldId);
            case 1 :
                return onChangeHistoryViewModel((com.quarator.bbcle.ui.history.viewmodel.HistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistoryViewModelHistories(androidx.databinding.ObservableList<com.quarator.bbcle.logic.dataaccess.history.model.History> HistoryViewModelHistories, int fieldId) {
        // Only fieldId 0 counts as a change to the list; any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryViewModel(com.quarator.bbcle.ui.history.viewmodel.HistoryViewModel HistoryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableList<History> historyViewModelHistories = null;
        ItemEvents<History> historyViewModelHistorySelections = null;
        HistoryViewModel historyViewModel = this.historyViewModel;
        boolean androidDatabindingViewDataBindingSafeUnboxHistoryViewModelHistoriesIsEmpty = false;

        // Mask 0x7 is met by a list change, a model change or a full invalidation, and each of
        // them re-reads the list, its selections and its emptiness together.
        if ((dirtyFlags & 0x7L) != 0) {

                if (historyViewModel != null) {
                    // read historyViewModel.histories
                    historyViewModelHistories = historyViewModel.histories;
                    // read historyViewModel.historySelections
                    historyViewModelHistorySelections = historyViewModel.historySelections;
                }
                // The list slot is re-registered on every such pass, so its listener follows the
                // current model's list, or is cleared when there is no model.
                updateRegistration(0, historyViewModelHistories);


                // With no list the flag stays false, so a missing list is passed on as not empty.
                if (historyViewModelHistories != null) {
                    // read historyViewModel.histories.isEmpty()
                    androidDatabindingViewDataBindingSafeUnboxHistoryViewModelHistoriesIsEmpty = historyViewModelHistories.isEmpty();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.historylist.HistoryListBinder.bindHistoryList(this.historyList, historyViewModelHistories, historyViewModelHistorySelections);
            // Example: an empty list gives true and a list of three entries gives false, and that
            // flag alone is handed to VisibilityUtils to set the container's visibility.
            this.container.setVisibility(util.VisibilityUtils.toVisibility(androidDatabindingViewDataBindingSafeUnboxHistoryViewModelHistoriesIsEmpty));
        }
        // The empty message depends on no observable, so only the invalidate-all bit 0x4 sets it:
        // once on the first bind and again after each invalidateAll call.
        if ((dirtyFlags & 0x4L) != 0) {

            app.list.HtmlTextBinder.setHtmlText(this.emptyMessage, emptyMessage.getResources().getString(R.string.my_learning_history_empty_message));
        }
    }
}
