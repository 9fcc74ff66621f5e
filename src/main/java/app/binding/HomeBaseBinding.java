/*
 * Abstract binding base for the home screen. It exposes the RecyclerView and SwipeRefreshLayout as
 * public final fields set once in the constructor, plus a protected HomeViewModel variable that
 * HomeBinding assigns and reads.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarator.bbcle.ui.home.viewmodel.HomeViewModel;

public abstract class HomeBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  protected HomeViewModel viewModel;

  protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
