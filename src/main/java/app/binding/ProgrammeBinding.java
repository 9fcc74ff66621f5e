/*
 * Binds a ProgrammeViewModel to a programme screen: title, level, description and category text, a
 * follow or unfollow button, a progress bar that trades places with a scroll view, and a
 * RecyclerView of feed items with their count. The model and four observables inside it sit in
 * registration slots 0 to 4. A change in any of them sets one dirty bit through onFieldChange and
 * schedules a rebind. executeBindings refreshes only the view groups whose mask meets the dirty
 * bits, re-registering each observable it reads so a replaced instance is watched.
 */
package app.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import app.recycler.RecyclerBindingAdapters;
import adapters.TextBindingAdapter;
import util.VisibilityUtils;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;
import com.quarator.bbcle.ui.programme.viewmodel.ProgrammeViewModel;

import uk.co.quarator.learningenglish.R;

public class ProgrammeBinding extends ProgrammeBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar and message view are found by id into slots 10 and 11 of the 12-slot array.
        // They are handed to the base together with the title view from slot 1.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.message_view, 11);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ProgressBar progressBar;
    private final android.widget.ScrollView scrollView;
    private final android.widget.TextView levelView;
    private final android.widget.TextView descriptionView;
    private final android.widget.TextView categoryView;
    private final android.widget.TextView followButton;
    private final android.widget.TextView contentDescriptionView;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ProgrammeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
    }
    private ProgrammeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches the registration slots used below: 0 followState, 1
        // programme, 2 feedItems, 3 loaded, 4 the view model itself.
        super(bindingComponent, root, 5
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.levelView = (android.widget.TextView) bindings[4];
        this.levelView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[5];
        this.descriptionView.setTag(null);
        this.categoryView = (android.widget.TextView) bindings[6];
        this.categoryView.setTag(null);
        this.followButton = (android.widget.TextView) bindings[7];
        this.followButton.setTag(null);
        this.contentDescriptionView = (android.widget.TextView) bindings[8];
        this.contentDescriptionView.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.recyclerView.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit so the first pass reads and registers every
        // observable and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
            setViewModel((ProgrammeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the model in slot 4 routes its own change events to onChangeViewModel. Bit 0x10
     * is in every group mask, so a new model refreshes all views and re-registers every inner
     * observable.
     */
    public void setViewModel(ProgrammeViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFollowingState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeProgrammeObservable((ObservableField<Programme>) object, fieldId);
            case 2 :
                return onChangeFeedItems((androidx.databinding.ObservableList<FeedItem>) object, fieldId);
            case 3 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((ProgrammeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x10; any other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModel(ProgrammeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change of viewModel.loaded sets 0x8, which refreshes only the progress bar and scroll view
     * visibility.
     */
    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A programme change sets 0x2, which refreshes only the level, description, category and title
     * texts.
     */
    private boolean onChangeProgrammeObservable(ObservableField<Programme> ProgrammeObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A list change sets 0x4, which refreshes only the item count and the RecyclerView binding.
     */
    private boolean onChangeFeedItems(androidx.databinding.ObservableList<FeedItem> FeedItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A follow state change sets 0x1, which refreshes only the follow button.
     */
    private boolean onChangeFollowingState(ObservableBoolean FollowingState, int fieldId) {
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
        // The flags are snapshotted and cleared under the lock, so changes that arrive during this
        // pass set bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProgrammeViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableList<FeedItem> feedItems;
        String feedItemsSize;
        String followText;
        Drawable followIcon;
        String programmeTitle;
        String programmeDescription;
        String categoryTitle;
        boolean loadingInverted;
        boolean loadingValue;
        String followContentDescription;
        boolean following;
        String programmeLevel;
        ItemEvents<FeedItem> feedEvents;
        // 0x3f covers bits 0 to 5. When none of them is set, every local takes its default and no
        // view block below runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x34 is feedItems, the model or invalidate-all. For example, a list change sets only
            // 0x4, so this block and the list view block run while the follow, programme and
            // loading blocks are skipped.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    feedEvents = viewModel.feedEvents;
                    feedItems = viewModel.feedItems;
                } else {
                    feedEvents = null;
                    feedItems = null;
                }
                // Re-registering slot 2 with the list just read moves the watch to whatever list
                // the model now holds. When the model is null, null is registered.
                updateRegistration(2, feedItems);
                // A null list counts as empty, so the count text becomes "0", and a list of 3
                // items gives "3".
                feedItemsSize = Integer.toString(feedItems != null ? feedItems.size() : 0);
            } else {
                feedEvents = null;
                feedItems = null;
                feedItemsSize = null;
            }
            // 0x31 is followState, the model or invalidate-all.
            long followDirty = dirtyFlags & 0x31L;
            if (followDirty != 0) {
                ObservableBoolean followingState;
                if (viewModel != null) {
                    followingState = viewModel.followState;
                } else {
                    followingState = null;
                }
                updateRegistration(0, followingState);
                // A missing model or follow state reads as not following.
                if (followingState != null) {
                    following = followingState.get();
                } else {
                    following = false;
                }
                // These bits go only into the local copy, not mDirtyFlags, so they last for this
                // pass and never schedule another.
                if (followDirty != 0) {
                    // remember the follow branch; 0x400L and 0x800L pick the click listener below
                    if (following) {
                        dirtyFlags |= 0x80L | 0x200L | 0x800L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x1000L;
                    }
                }
                Resources resources = this.followButton.getResources();
                // Text, content description and icon all switch on the same flag. Following shows
                // the unfollow title with the cross icon; otherwise the follow title shows with
                // the plus icon.
                followText = following ? resources.getString(R.string.programme_unfollow_title)
                        : resources.getString(R.string.programme_follow_this_title);
                if (following) {
                    // The content description is the chosen title followed by the literal suffix "
                    // Button".
                    followContentDescription = this.followButton.getResources().getString(R.string.programme_unfollow_title)
                            + " Button";
                } else {
                    followContentDescription = this.followButton.getResources().getString(R.string.programme_follow_this_title)
                            + " Button";
                }
                followIcon = AppCompatResources.getDrawable(this.followButton.getContext(),
                        following ? R.drawable.ic_cross : R.drawable.ic_plus);
            } else {
                followContentDescription = null;
                following = false;
                followIcon = null;
                followText = null;
            }
            // 0x32 is programme, the model or invalidate-all. A missing observable or unset
            // programme clears all four texts, and a programme without a category clears only the
            // category.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<Programme> programmeObservable;
                if (viewModel != null) {
                    programmeObservable = viewModel.programme;
                } else {
                    programmeObservable = null;
                }
                // Re-registering slot 1 moves the watch to the model's current programme field.
                updateRegistration(1, programmeObservable);
                Programme programme;
                if (programmeObservable != null) {
                    programme = programmeObservable.get();
                } else {
                    programme = null;
                }
                Category programmeCategory;
                if (programme != null) {
                    programmeTitle = programme.getTitle();
                    programmeCategory = programme.getCategory();
                    programmeLevel = programme.getLevel();
                    programmeDescription = programme.getDescription();
                } else {
                    programmeDescription = null;
                    programmeTitle = null;
                    programmeCategory = null;
                    programmeLevel = null;
                }
                categoryTitle = programmeCategory != null ? programmeCategory.getTitle() : null;
            } else {
                programmeDescription = null;
                programmeTitle = null;
                categoryTitle = null;
                programmeLevel = null;
            }
            // 0x38 is loaded, the model or invalidate-all. A missing observable reads as false, so
            // the progress bar gets the true flag and the scroll view the false one until loaded
            // becomes true.
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean IsLoading;
                if (viewModel != null) {
                    IsLoading = viewModel.loaded;
                } else {
                    IsLoading = null;
                }
                updateRegistration(3, IsLoading);
                if (IsLoading != null) {
                    loadingValue = IsLoading.get();
                } else {
                    loadingValue = false;
                }
                loadingInverted = !loadingValue;
            } else {
                loadingInverted = false;
                loadingValue = false;
            }
        } else {
            followContentDescription = null;
            loadingInverted = false;
            feedEvents = null;
            feedItems = null;
            following = false;
            feedItemsSize = null;
            programmeDescription = null;
            programmeTitle = null;
            programmeLevel = null;
            followIcon = null;
            followText = null;
            categoryTitle = null;
            loadingValue = false;
        }
        View.OnClickListener viewModelFollowClick;
        // Bit 0x400 is present only when this pass read followState as false, so the follow
        // listener is fetched only for a button that is not following.
        if ((dirtyFlags & 0x400L) != 0 && viewModel != null) {
            viewModelFollowClick = viewModel.followClick;
        } else {
            viewModelFollowClick = null;
        }
        // Likewise, 0x800 is present only for a following button and gives the unfollow listener.
        // For example, following false adds 0x400, so this starts null and is replaced by
        // followClick just below; following true adds 0x800 and keeps unfollowClick.
        View.OnClickListener followListener = (dirtyFlags & 0x800L) != 0 && viewModel != null ? viewModel.unfollowClick : null;
        // When the follow group is clean, the listener becomes null but the follow view block is
        // also skipped, so the button keeps its existing listener.
        long followBindDirty = dirtyFlags & 0x31L;
        if (followBindDirty != 0) {
            if (!following) {
                followListener = viewModelFollowClick;
            }
        } else {
            followListener = null;
        }
        // loadingInverted drives the progress bar and loadingValue the scroll view, so the two
        // always get opposite flags.
        if ((dirtyFlags & 0x38L) != 0) {
                this.progressBar.setVisibility(VisibilityUtils.toVisibility(loadingInverted));
                this.scrollView.setVisibility(VisibilityUtils.toVisibility(loadingValue));
        }
        if ((dirtyFlags & 0x32L) != 0) {
                TextBindingAdapter.setText(this.levelView, programmeLevel);
                TextBindingAdapter.setText(this.descriptionView, programmeDescription);
                TextBindingAdapter.setText(this.categoryView, categoryTitle);
                TextBindingAdapter.setText(this.titleText, programmeTitle);
        }
        if (followBindDirty != 0) {
            // The content description is written only when the build SDK int is at least 4.
            if(getBuildSdkInt() >= 4) {
                    this.followButton.setContentDescription(followContentDescription);
            }
            TextBindingAdapter.setDrawableStart(this.followButton, followIcon);
            this.followButton.setOnClickListener(followListener);
            TextBindingAdapter.setText(this.followButton, followText);
        }
        // The count text and the list are bound together, and the model's feedEvents is passed to
        // RecyclerBindingAdapters.bindItems with the items.
        if ((dirtyFlags & 0x34L) != 0) {
                TextBindingAdapter.setText(this.contentDescriptionView, feedItemsSize);
                RecyclerBindingAdapters.bindItems(this.recyclerView, feedItems, feedEvents);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.followState
        flag 1 (0x2L): viewModel.programme
        flag 2 (0x4L): viewModel.feedItems
        flag 3 (0x8L): viewModel.loaded
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
        flags 6 to 13 (0x40L to 0x2000L): branches taken on viewModel.followState
    flag mapping end*/
}
