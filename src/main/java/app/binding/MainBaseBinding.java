/*
 * Abstract binding base for the main screen. It holds seven view references, among them the bottom
 * navigation, the content switcher, the toolbar and the action icon and label, plus the
 * MainViewModel variable. The views are public and final and are assigned once by the constructor,
 * so code holding a subclass instance can reach them directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.commonui.views.contentswitcher.FragmentContentSwitcher;
import com.quarator.bbcle.ui.main.viewmodel.MainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBaseBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNavigation;

  public final FragmentContentSwitcher contentSwitcher;

  public final View divider;

  public final ImageView logo;

  public final Toolbar toolbar;

  public final ImageView actionIcon;

  public final TextView actionLabel;

  /**
   * Protected and not assigned in this class, so it stays null until a subclass sets it.
   */
  protected MainViewModel viewModel;

  protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FragmentContentSwitcher contentSwitcher, View divider,
      ImageView logo, Toolbar toolbar, ImageView actionIcon, TextView actionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.contentSwitcher = contentSwitcher;
    this.divider = divider;
    this.logo = logo;
    this.toolbar = toolbar;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
  }
}
