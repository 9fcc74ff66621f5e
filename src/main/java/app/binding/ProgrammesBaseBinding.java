/*
 * Abstract binding base for the programmes screen. It holds the content switcher, content
 * container and top tab bar views supplied by the subclass, plus the ProgrammesViewModel field
 * that the subclass sets.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.ui.programmes.viewmodel.ProgrammesViewModel;

public abstract class ProgrammesBaseBinding extends ViewDataBinding  {

    public final com.quarator.bbcle.commonui.views.contentswitcher.FragmentContentSwitcher contentSwitcher;
    public final android.widget.FrameLayout contentContainer;
    public final com.quarator.bbcle.commonui.views.tabbar.TopTabBar tabBar;
    /**
     * Assigned through the subclass's setViewModel; this class only declares it and never reads
     * it.
     */
    protected ProgrammesViewModel viewModel;

    protected ProgrammesBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.quarator.bbcle.commonui.views.contentswitcher.FragmentContentSwitcher contentSwitcher
        , android.widget.FrameLayout contentContainer
        , com.quarator.bbcle.commonui.views.tabbar.TopTabBar tabBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentSwitcher = contentSwitcher;
        this.contentContainer = contentContainer;
        this.tabBar = tabBar;
    }

}
