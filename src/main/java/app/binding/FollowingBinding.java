/*
 * Abstract base for the Following screen's binding. It exposes the programme list view to callers
 * and holds the view model, which the concrete subclass sets and then reads whenever it rebinds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.ui.following.viewmodel.FollowingViewModel;

public abstract class FollowingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView followingList;

  protected FollowingViewModel viewModel;

  protected FollowingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView followingList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followingList = followingList;
  }
}
