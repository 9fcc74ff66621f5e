/*
 * Binds the lesson list screen to a LessonListViewModel by observing four objects. Local fields 0
 * to 3 are the feedItems list, the loaded flag, the selectedCategory holder and the model itself.
 * They are marked in dirtyFlags as 0x1, 0x2, 0x4 and 0x8, with 0x10 for a full rebind.
 * executeBindings splits the work into three groups so a change reaches only its own views: the
 * list and item events go to the RecyclerView, the loaded flag to the progress bar, and the
 * category title to the title text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonListBinding extends LessonListBaseBinding  {

    private static final IncludedLayouts includes = null;
    /**
     * The toolbar is found by its view id rather than by a binding tag, and this entry places it
     * in slot 4 of the five-slot bindings array.
     */
    private static final SparseIntArray sparseIncludes = new SparseIntArray();
    static {
        sparseIncludes.put(uk.co.quarator.learningenglish.R.id.toolbar, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    private final ProgressBar progressBar;

    private long dirtyFlags = -1;
    public LessonListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sparseIncludes));
    }
    /**
     * Slots 0 to 3 are the root layout, title, RecyclerView and progress bar, and their tags are
     * cleared. The toolbar in slot 4 keeps its tag. The 4 passed to super reserves the four
     * observed local fields.
     */
    private LessonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.Toolbar) bindings[4], (TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replacing the flags with 0x10 triggers all three groups, since each of the masks 0x19, 0x1a
     * and 0x1c contains that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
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
            setViewModel((com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x8, which is in all three masks, so a new model rebinds the list, the progress bar and
     * the title together.
     */
    public void setViewModel(com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel viewModel) {
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Each case marks its own bit only for fieldId 0 and returns true to request a rebind; other
     * fieldIds return false. Example: a set on loaded arrives as local field 1 and marks 0x2.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeedItems((androidx.databinding.ObservableList<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedCategory((androidx.databinding.ObservableField<com.quarator.bbcle.logic.dataaccess.category.model.Category>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel) object, fieldId);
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
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCategory(androidx.databinding.ObservableField<com.quarator.bbcle.logic.dataaccess.category.model.Category> ViewModelSelectedCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock lets changes made during this pass mark
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem> viewModelFeedItems = null;
        java.lang.String selectedCategoryGetTitle = null;
        com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel viewModel = this.viewModel;
        com.quarator.bbcle.logic.dataaccess.category.model.Category selectedCategoryGet = null;
        androidx.databinding.ObservableField<com.quarator.bbcle.logic.dataaccess.category.model.Category> viewModelSelectedCategory = null;
        boolean viewModelLoadingGet = false;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        app.list.ItemEvents<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem> viewModelItemEvents = null;

        // 0x1f covers all five bits, so the reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The list group runs on 0x1, 0x8 or 0x10. It re-registers local field 0 on whatever
            // list the model holds now, so changes to a replacement list are still observed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feedItems
                        viewModelFeedItems = viewModel.feedItems;
                        // read viewModel.itemEvents
                        viewModelItemEvents = viewModel.itemEvents;
                    }
                updateRegistration(0, viewModelFeedItems);
            }
            // The loaded group re-registers local field 1 and reads its value. With no model or no
            // flag object, viewModelLoadingGet stays false.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaded
                        viewModelLoading = viewModel.loaded;
                    }
                updateRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loaded.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // Three null checks run in a chain: a missing model, holder or category each leave the
            // title null. The holder is registered on local field 2, so a set on it marks 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedCategory
                        viewModelSelectedCategory = viewModel.selectedCategory;
                    }
                updateRegistration(2, viewModelSelectedCategory);


                    if (viewModelSelectedCategory != null) {
                        // read viewModel.selectedCategory.get()
                        selectedCategoryGet = viewModelSelectedCategory.get();
                    }


                    if (selectedCategoryGet != null) {
                        // read viewModel.selectedCategory.get().getTitle()
                        selectedCategoryGetTitle = selectedCategoryGet.getTitle();
                    }
            }
        }
        // The list and events may both be null here when no model is set.
        if ((dirtyFlags & 0x19L) != 0) {

            feed2.FeedListBinder.bindFeedList(this.recyclerView, viewModelFeedItems, viewModelItemEvents);
        }
        // The progress bar gets the inverse of loaded. Example: loaded.set(true) marks only 0x2,
        // so only this group and the loaded reads run, and the bar gets toVisibility(false) while
        // the list and title are untouched.
        if ((dirtyFlags & 0x1aL) != 0) {

    	    this.progressBar.setVisibility(util.VisibilityUtils.toVisibility(!viewModelLoadingGet));
        }
        // The title gets the selected category's title, or null when any link in that chain is
        // missing.
        if ((dirtyFlags & 0x1cL) != 0) {

            adapters.TextBindingAdapter.setText(this.title, selectedCategoryGetTitle);
        }
    }
}
