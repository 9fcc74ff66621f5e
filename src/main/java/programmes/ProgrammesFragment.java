/*
 * Shows the programmes tab as a top tab bar above a content switcher with two pages. The tab bar's
 * item order and the page list's order must match, because a selected tab index is used directly
 * as the page index: index 0 shows the categories page and index 1 shows all programmes. Both the
 * tabs and the titles use the same font file.
 */
package programmes;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarator.bbcle.commonui.views.tabbar.TopTabBar;
import com.quarator.bbcle.ui.programmes.viewmodel.ProgrammesViewModel;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseDataBindingFragment;
import app.binding.ProgrammesBaseBinding;
import app.allprogrammes.AllProgrammesFragment;
import categoriesui.CategoriesFragment;
import font.FontUtils;
import pager.MainPagerAdapter;
import screens.ScreenCallbacks;

import uk.co.quarator.learningenglish.R;

/**
 * Programmes tab: a top tab bar over two pages, the categories and all the programmes.
 */
public class ProgrammesFragment extends BaseDataBindingFragment<ProgrammesBaseBinding, ProgrammesViewModel> implements ScreenCallbacks {

    private List<Fragment> tabFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_programmes;
    }

    @Override
    public SpannableString getSubtitle() {
        return FontUtils.applyFont(getString(R.string.tab_title_programmes), "bbcreithsans_md.ttf", requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs are set up before the pages exist. Selecting a tab only calls the switcher, so the
        // pages just need to be in place before the user can tap.
        setupTabs();
        // New page fragments are made on every onViewCreated, so a recreated view gets fresh
        // instances, handed to the adapter as a fixed list.
        tabFragments = new ArrayList<>();
        tabFragments.add(new CategoriesFragment());
        tabFragments.add(new AllProgrammesFragment());
        getBinding().contentSwitcher.setAdapter(new MainPagerAdapter(getChildFragmentManager(), tabFragments));
    }

    private void setupTabs() {
        List<TopTabBar.TabItem> items = new ArrayList<>();
        items.add(new TopTabBar.TabItem("categories", FontUtils.applyFont(getString(R.string.programmes_top_tab_categories), "bbcreithsans_md.ttf", requireContext())));
        items.add(new TopTabBar.TabItem("programmes", FontUtils.applyFont(getString(R.string.programmes_top_tab_all), "bbcreithsans_md.ttf", requireContext())));
        getBinding().tabBar.setItems(items);
        getBinding().tabBar.setEventHandler(this::onTabSelected);
    }

    private void onTabSelected(int index) {
        // The index comes straight from the tab bar, so a tab added without a matching page would
        // point past the end of the page list.
        getBinding().contentSwitcher.setDisplayedChild(index);
    }
}
