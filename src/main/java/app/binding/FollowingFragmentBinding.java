/*
 * Binds a FollowingViewModel to a layout that has a programme RecyclerView, an empty-state
 * container and a message text. Setting the view model, or a change in its programmes list, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of those bits,
 * reads the model's programmes and selections, passes them to the list binder and sets the empty
 * container's visibility. The view model and its list are observed in registration slots 1 and 0,
 * and onFieldChange routes their notifications back to the two change handlers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.list.HtmlTextBinder;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;
import com.quarator.bbcle.ui.following.viewmodel.FollowingViewModel;
import util.VisibilityUtils;

import uk.co.quarator.learningenglish.R;

public class FollowingFragmentBinding extends FollowingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  private final LinearLayout emptyContainer;

  @NonNull
  private final AppCompatTextView emptyMessageView;

  // dirty flag
  private long mDirtyFlags = -1L;

  public FollowingFragmentBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views are mapped from the layout, and the private constructor casts each array index to
    // its matching field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private FollowingFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots are reserved: slot 0 for the programmes list and slot 1 for the view
    // model.
    super(bindingComponent, root, 2, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    // Each mapped view's tag is cleared once it has been captured in a field.
    this.followingList.setTag(null);
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.emptyContainer = (android.widget.LinearLayout) bindings[2];
    this.emptyContainer.setTag(null);
    this.emptyMessageView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.emptyMessageView.setTag(null);
    setRootTag(root);
    // Schedules the first bind so the empty message is set even before a view model arrives.
    invalidateAll();
  }

  private boolean onChangeViewModel(@Nullable FollowingViewModel ViewModel, int fieldId) {
    // Only fieldId 0 marks the binding dirty. A notification for any other property id returns
    // false and causes no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeProgrammes(
      @Nullable ObservableList<Programme> programmes, int fieldId) {
    // A whole-list notification sets bit 0x1, so the next pass rebinds the list and recomputes the
    // empty state.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 17 is the only id this binding accepts. Any other id returns false, which tells the caller
    // the variable was not set here.
    if (17 == variableId) {
      setViewModel((com.quarator.bbcle.ui.following.viewmodel.FollowingViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FollowingViewModel ViewModel) {
    // Registering the model in slot 1 lets its own change notifications reach onChangeViewModel
    // through onFieldChange.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeProgrammes((ObservableList<Programme>) object, fieldId);
      }
      case 1: {
        return onChangeViewModel((FollowingViewModel) object, fieldId);
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock. A change that arrives during binding then
    // sets fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableList<Programme> viewModelProgrammes = null;
    app.list.ItemEvents<Programme> viewModelProgrammeSelections = null;
    boolean runBooleanToVisibility = false;
    com.quarator.bbcle.ui.following.viewmodel.FollowingViewModel viewModel = this.viewModel;

    // Any of the three bits triggers a reread of the model. For example, a list mutation sets only
    // 0x1, yet it still reaches this branch and refreshes both the list and the empty state.
    if ((dirtyFlags & 0x7L) != 0) {
      // With no view model, both values stay null. The list binder then receives nulls and the
      // empty container is given false.
      if (viewModel != null) {
        // read viewModel.programmes
        viewModelProgrammes = viewModel.programmes;
        // read viewModel.programmeSelections
        viewModelProgrammeSelections = viewModel.programmeSelections;
      }
      // The list observer moves to whatever list the model holds now, so later mutations of that
      // list arrive as local field 0.
      updateRegistration(0, viewModelProgrammes);


      // read viewModel.programmes.isEmpty()
      runBooleanToVisibility = ((viewModelProgrammes) != null) ? viewModelProgrammes.isEmpty() : false;
    }
    if ((dirtyFlags & 0x7L) != 0) {

      app.programme.ProgrammeListBinder.bindProgrammes(this.followingList, viewModelProgrammes, viewModelProgrammeSelections);
      this.emptyContainer.setVisibility(VisibilityUtils.toVisibility(runBooleanToVisibility));
    }
    // The message comes from a fixed string resource. It is therefore set only on a full
    // invalidation, not on list or model changes.
    if ((dirtyFlags & 0x4L) != 0) {
      HtmlTextBinder.setHtmlText(this.emptyMessageView, this.emptyMessageView.getResources().getString(R.string.my_learning_following_empty_message));
    }
  }
}
