/*
 * Binds an AudioViewModel to the audio screen: the current item's image, the title text, a click
 * listener on a container, and a list of transcription cue points with their selection events.
 * Listener slots cover the title field (0), the item field (1), the cue-point list (2) and the
 * view model itself (3), and each change sets its own bit in dirtyFlags. executeBindings takes and
 * clears the bits under the lock and re-reads only the values whose bits are set. It moves the
 * listeners to the current observables, then writes the affected views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint;
import com.quarator.bbcle.ui.audio.viewmodel.AudioViewModel;
import image.ImageLoader;
import recycler.ListBindingAdapters;
import adapters.TextBindingAdapter;

import uk.co.quarator.learningenglish.R;

public class AudioBindingImpl extends AudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.playoutcontainer, 6);
    }
    // views
    @NonNull
    private final FrameLayout clickableContainer;
    @Nullable
    private final FrameLayout miniPlayerContainer;
    @NonNull
    private final TextView titleView;

    public AudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are collected: indices 0 to 4 are the tagged views and 5 and 6 are the
        // id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private AudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of listener slots that updateRegistration uses, 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.imageView.setTag(null);
        this.miniPlayerContainer = (android.widget.FrameLayout) bindings[0];
        this.miniPlayerContainer.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.clickableContainer = (android.widget.FrameLayout) bindings[2];
        this.clickableContainer.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value of dirtyFlags with the invalidate-all
        // bit alone, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the only one accepted and goes to setViewModel; any other id returns
        // false.
        if (17 == variableId) {
            setViewModel((AudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AudioViewModel ViewModel) {
        // Slot 3 watches the model itself. Bit 0x8 lies inside every mask in executeBindings, so a
        // new model refreshes all four view groups.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFeedItem((androidx.databinding.ObservableField<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem>) object, fieldId);
            case 2 :
                return onChangeCuePoints((androidx.databinding.ObservableList<TranscriptionCuePoint>) object, fieldId);
            case 3 :
                return onChangeViewModel((AudioViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AudioViewModel ViewModel, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCuePoints(androidx.databinding.ObservableList<TranscriptionCuePoint> cuePoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedItem(androidx.databinding.ObservableField<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem> feedItem, int fieldId) {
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
        java.lang.String title = null;
        android.view.View.OnClickListener viewModelOnPlayClickListener = null;
        AudioViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableList<TranscriptionCuePoint> cuePoints = null;
        java.lang.String feedItemGetImage = null;
        ItemEvents<TranscriptionCuePoint> viewModelCuePointSelections = null;
        com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem feedItem = null;
        androidx.databinding.ObservableField<java.lang.String> currentTitle = null;
        androidx.databinding.ObservableField<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem> currentItem = null;

        // 0x19 is the title bit plus the model and invalidate-all bits, so a new title, a new
        // model or a full invalidation reloads the title, while an item or cue-point change leaves
        // it alone.
        if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel != null ? viewModel.currentTitle : null
                    currentTitle = (((viewModel) != null) ? viewModel.currentTitle : null);
                    // Registering slot 0 again points the title listener at the current model's
                    // field; with a null model the slot gets null and the title stays null.
                    updateRegistration(0, currentTitle);


                    if ((dirtyFlags & 0x19L) != 0) {
                        if (currentTitle != null) {
                            // read viewModel.currentTitle.get()
                            title = currentTitle.get();
                        }
                    }
        }
        // The click listener is a plain field, not an observable, so it is read again only on a
        // model change or a full invalidation (0x18).
        if ((dirtyFlags & 0x18L) != 0) {
                    // read viewModel != null ? viewModel.onPlayClickListener : null
                    viewModelOnPlayClickListener = (((viewModel) != null) ? viewModel.onPlayClickListener : null);
        }
        // 0x1c adds the cue-point bit. The selections and the list are read together so the list
        // adapter gets both from the same model, and slot 2 then follows the current list.
        if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel != null ? viewModel.cuePointSelections : null
                    viewModelCuePointSelections = (((viewModel) != null) ? viewModel.cuePointSelections : null);
                    // read viewModel != null ? viewModel.cuePoints : null
                    cuePoints = (((viewModel) != null) ? viewModel.cuePoints : null);
                    updateRegistration(2, cuePoints);
        }
        // For 0x1a the item field is re-registered on slot 1 and its current FeedItem is read; a
        // null field or a null item leaves the image string null.
        if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel != null ? viewModel.currentItem : null
                    currentItem = (((viewModel) != null) ? viewModel.currentItem : null);
                    updateRegistration(1, currentItem);


                    if ((dirtyFlags & 0x1aL) != 0) {
                        if (currentItem != null) {
                            // read viewModel.currentItem.get()
                            feedItem = currentItem.get();
                        }
                        if (feedItem != null) {
                            // read viewModel.currentItem.get().getImage()
                            feedItemGetImage = feedItem.getImage();
                        }
                    }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: after only the title field changes, the flags are 0x1. Since 0x1 & 0x1a is
            // 0, the image is not reloaded, while 0x1 & 0x19 is non-zero, so the title is set.
            ImageLoader.loadImage(this.imageView, feedItemGetImage);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // TextBindingAdapter.setText skips the write when the view already shows the same
            // text.
            TextBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With no model this passes a null listener to setOnClickListener.
            this.clickableContainer.setOnClickListener(viewModelOnPlayClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Both arguments are null when no view model is set.
            ListBindingAdapters.bindItems(this.recyclerView, cuePoints, viewModelCuePointSelections);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentTitle
        flag 1 (0x2L): viewModel.currentItem
        flag 2 (0x4L): viewModel.cuePoints
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
