/*
 * Declares a category and a presenter typed to category events as protected fields for extending
 * bindings. It sets neither itself and passes its constructor arguments straight to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;

public abstract class CategoryBaseBinding extends ViewDataBinding {
  /** @param bindingComponent The bindings to bind to this layout. */
  protected CategoryBaseBinding(Object bindingComponent, View root_,
      int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }

  protected Category category;

  protected ItemEvents<Category> presenter;
}
