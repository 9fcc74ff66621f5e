/*
 * Binds the home screen's RecyclerView to a HomeViewModel. setViewModel registers the model for
 * change callbacks as local field 1. Each binding pass reads the model's feedItems list and
 * feedSelections handler, registers the list as local field 0 and hands both to
 * FeedListBinder.bind. Bits in dirtyFlags are 0x1 for a list change, 0x2 for a model change and
 * 0x4 for a full rebind, and every bit leads to the same single call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HomeBinding extends HomeBaseBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sparseIncludes = null;

    private long dirtyFlags = -1;
    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sparseIncludes));
    }
    /**
     * Slot 1 is the RecyclerView and slot 0 the SwipeRefreshLayout. The 2 passed to super reserves
     * the two observed local fields.
     */
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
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
        if (17 == variableId) {
            setViewModel((com.quarator.bbcle.ui.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is registered as local field 1, so later change events from it arrive through
     * onFieldChange. Setting null leaves viewModel null, so the next pass binds a null list and a
     * null handler.
     */
    public void setViewModel(com.quarator.bbcle.ui.home.viewmodel.HomeViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Local field 0 is the observed list and local field 1 is the model. Each handler marks its
     * bit only for fieldId 0 and returns true to request a rebind; any other fieldId returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeedItems((androidx.databinding.ObservableList<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.quarator.bbcle.ui.home.viewmodel.HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFeedItems(androidx.databinding.ObservableList<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem> ViewModelFeedItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quarator.bbcle.ui.home.viewmodel.HomeViewModel ViewModel, int fieldId) {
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
        androidx.databinding.ObservableList<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem> viewModelFeedItems = null;
        com.quarator.bbcle.ui.home.viewmodel.HomeViewModel viewModel = this.viewModel;
        app.list.ItemEvents<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem> viewModelFeedSelections = null;

        // Any of the three bits rereads both members. Re-registering local field 0 on every pass
        // keeps observation on whatever list the model holds now.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feedItems
                        viewModelFeedItems = viewModel.feedItems;
                        // read viewModel.feedSelections
                        viewModelFeedSelections = viewModel.feedSelections;
                    }
                updateRegistration(0, viewModelFeedItems);
        }
        // This check repeats the first mask, so the feed binder is called on every pass, with
        // nulls when no model is set.
        if ((dirtyFlags & 0x7L) != 0) {

            feed.FeedListBinder.bind(this.recyclerView, viewModelFeedItems, viewModelFeedSelections);
        }
    }
}
