/*
 * Hands the binding component, root view and local field count to ViewDataBinding, then stores the
 * three views a subclass constructor has already looked up, so callers reach them as final public
 * fields.
 */
package app.binding;

import android.view.View;

/**
 * Shared base for the programme screen; holds its view model and the coordinator, toolbar and
 * title views.
 */
public abstract class ProgrammeBaseBinding extends androidx.databinding.ViewDataBinding {
  /**
   * This constructor never assigns it, so it stays null until a subclass sets it.
   */
  protected com.quarator.bbcle.ui.programme.viewmodel.ProgrammeViewModel mViewModel;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final android.widget.TextView titleText;
  protected ProgrammeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
      androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
