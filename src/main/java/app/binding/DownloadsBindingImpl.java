/*
 * Data-binding class for the downloads screen that shows either an empty-state layout or a
 * RecyclerView of downloaded media files, depending on whether the view model's list is empty.
 * setViewModel, onFieldChange and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits, re-reads the view model's list and click
 * events, and pushes them into the two views. The view model and its list are each watched through
 * their own registration slot, so replacing either one or changing the list leads to another
 * binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;
import com.quarator.bbcle.ui.downloads.viewmodel.DownloadsViewModel;

import app.downloads.MediaListBinder;
import app.list.ItemEvents;
import uk.co.quarator.learningenglish.R;
import util.VisibilityUtils;

public class DownloadsBindingImpl extends DownloadsBinding {

  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // downloadTextSettings is mapped to binding slot 3, which the private constructor casts to
    // TextView and hands to the superclass. Slots 0 to 2 come from mapBindings, which is sized for
    // 4 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.downloadTextSettings, 3);
  }
  private final ConstraintLayout mboundView0;
  private final LinearLayout mboundView1;
  private final RecyclerView mboundView2;

  public DownloadsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DownloadsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable registration slots used here: slot 0 watches the media
    // file list and slot 1 the view model, which is how onFieldChange tells them apart.
    super(bindingComponent, root, 2
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (RecyclerView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits used by this class: 0x1 means the list changed, 0x2 means the view model was set or
        // changed, and 0x4 means a full invalidation. executeBindings masks with 0x7, so any one
        // of them rebinds every view.
        mDirtyFlags = 0x4L;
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
    // 17 is the same id that setViewModel passes to notifyPropertyChanged. Any other id returns
    // false, so the caller can tell the variable does not belong to this layout.
    if (17 == variableId) {
      setViewModel((DownloadsViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
    }

  public void setViewModel(DownloadsViewModel ViewModel) {
    // Moves registration slot 1 to the new view model, so its change notifications reach
    // onChangeViewModel through onFieldChange.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(17);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMediaFiles((ObservableList<MediaFile>) object, fieldId);
      case 1 :
        return onChangeViewModel((DownloadsViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMediaFiles(ObservableList<MediaFile> ViewModelMediaFiles, int fieldId) {
    // Only fieldId 0 marks the binding dirty. Any other field id returns false, and this binding
    // then does not request a rebind for it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(DownloadsViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A change that arrives during the pass
      // sets fresh bits for a later pass instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DownloadsViewModel viewModel = mViewModel;
    ObservableList<MediaFile> viewModelMediaFiles = null;
    boolean viewModelMediaFilesIsEmpty = false;
    long viewModelDirty = dirtyFlags & 0x7L;
    ItemEvents<MediaFile> viewModelDownloadClicks;
    boolean viewModelMediaFilesIsNotEmpty;

    if (viewModelDirty != 0) {
        if (viewModel != null) {
            // read viewModel.downloadClicks
            viewModelDownloadClicks = viewModel.downloadClicks;
            // read viewModel.downloads
            viewModelMediaFiles = viewModel.downloads;
        } else {
            viewModelDownloadClicks = null;
        }
        // Slot 0 is re-pointed at the current list on every dirty pass, or at null when there is
        // no view model, so later list mutations set bit 0x1.
        updateRegistration(0, viewModelMediaFiles);
        if (viewModelMediaFiles != null) {
            viewModelMediaFilesIsEmpty = viewModelMediaFiles.isEmpty();
        }
        // Worked case: with no view model the list stays null, so IsEmpty stays false and
        // IsNotEmpty becomes true. The same inputs as a non-empty list are then passed to
        // VisibilityUtils.
        viewModelMediaFilesIsNotEmpty = !viewModelMediaFilesIsEmpty;
    } else {
        viewModelDownloadClicks = null;
        viewModelMediaFilesIsNotEmpty = false;
    }
    if (viewModelDirty != 0) {
        // The empty-state view shows only when there are no downloads, the list otherwise
        this.mboundView1.setVisibility(VisibilityUtils.toVisibility(viewModelMediaFilesIsEmpty));
        this.mboundView2.setVisibility(VisibilityUtils.toVisibility(viewModelMediaFilesIsNotEmpty));
        // The list and the click events are handed over together on each dirty pass, even when
        // only one of them changed.
        MediaListBinder.bindMediaList(this.mboundView2, viewModelMediaFiles, viewModelDownloadClicks);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
