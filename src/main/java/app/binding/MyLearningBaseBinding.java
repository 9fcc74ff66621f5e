/*
 * Abstract base for the my-learning screen binding: it holds the view model reference and exposes
 * the content switcher, tab bar frame and top tab bar as public final fields, which the subclass
 * constructor fills once from its mapped view slots.
 */
package app.binding;

import android.view.View;

public abstract class MyLearningBaseBinding extends androidx.databinding.ViewDataBinding {
  protected com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel mViewModel;
  public final com.quarator.bbcle.commonui.views.contentswitcher.FragmentContentSwitcher contentSwitcher;
  public final android.widget.FrameLayout tabBar;
  public final com.quarator.bbcle.commonui.views.tabbar.TopTabBar topTabBar;
  protected MyLearningBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.quarator.bbcle.commonui.views.contentswitcher.FragmentContentSwitcher contentSwitcher,
      android.widget.FrameLayout tabBar,
      com.quarator.bbcle.commonui.views.tabbar.TopTabBar topTabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentSwitcher = contentSwitcher;
    this.tabBar = tabBar;
    this.topTabBar = topTabBar;
  }
}
