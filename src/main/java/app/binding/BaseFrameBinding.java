/*
 * Abstract data-binding base for layouts whose root is a FrameLayout; it exposes that view as
 * container and keeps a view model field for subclasses to set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.commonui.base.BaseViewModel;

public abstract class BaseFrameBinding extends ViewDataBinding {
   public final FrameLayout container;
   protected BaseViewModel mViewModel;

   protected BaseFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
   }
}
