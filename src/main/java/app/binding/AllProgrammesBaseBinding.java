/*
 * Base binding for the all-programmes layout: it holds the layout's RecyclerView and the view
 * model that a subclass sets, and passes the listener-slot count straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.ui.allprogrammes.viewmodel.AllProgrammesViewModel;

public abstract class AllProgrammesBaseBinding extends ViewDataBinding {
  /** @param bindingComponent The bindings to bind to this layout. */
  protected AllProgrammesBaseBinding(Object bindingComponent, View root_,
      int localFieldCount, RecyclerView list) {
    super(bindingComponent, root_, localFieldCount);
    this.list = list;
  }

  public final RecyclerView list;

  protected AllProgrammesViewModel viewModel;
}
