/*
 * Base for a clickable item binding. It declares the click listener and an observable visibility
 * flag, and requires extending classes to provide setClickListener, which ClickableItemBinding
 * implements by storing the listener and scheduling a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableBaseBinding extends ViewDataBinding {
  /** @param bindingComponent The bindings to bind to this layout. */
  protected ClickableBaseBinding(Object bindingComponent, View root_,
      int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }

  protected View.OnClickListener clickListener;

  protected ObservableBoolean visible;

  public abstract void setClickListener(android.view.View.OnClickListener ClickListener);

}
