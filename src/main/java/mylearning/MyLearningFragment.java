/*
 * Hosts three tabs (following, downloads and history), each backed by a child fragment. Once the
 * view exists, it builds the tab bar, creates the tab fragments and hands them to the content
 * switcher through a pager adapter. Selecting a tab logs a page view and shows the child at the
 * same index. The tab items, fragments and analytics cases therefore all rely on one shared order.
 */
package mylearning;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.base.BaseDataBindingFragment;
import app.binding.MyLearningBaseBinding;
import app.ui.following.FollowingFragment;

import pager.MainPagerAdapter;

import com.quarator.bbcle.commonui.views.tabbar.TopTabBar;
import com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel;

import font.FontUtils;
import downloads.DownloadsFragment;
import historyui.HistoryFragment;
import screens.ScreenCallbacks;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.learningenglish.R;

public class MyLearningFragment extends BaseDataBindingFragment<MyLearningBaseBinding, MyLearningViewModel> implements MyLearningView, ScreenCallbacks {

    private List<Fragment> tabFragments;

    @Override
    public SpannableString getSubtitle() {
        // Returns the localized screen title with a custom font applied as a span.
        return FontUtils.applyFont(getString(R.string.tab_title_my_learning), "bbcreithsans_md.ttf", requireContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_learning;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupPager(List<Fragment> tabFragments) {
        // The child fragment manager nests the tab fragments inside this fragment's lifecycle.
        MainPagerAdapter contentAdapter = new MainPagerAdapter(getChildFragmentManager(), tabFragments);
        getBinding().contentSwitcher.setAdapter(contentAdapter);
    }

    private void setupViews(){
        setupTabs();
        createTabFragments();
        // Must follow createTabFragments, which fills the field passed here; in the other order
        // the first call would pass null.
        setupPager(tabFragments);
    }

    private void setupTabs() {
        List<TopTabBar.TabItem> items = new ArrayList<>();

        SpannableString tabItemTitle = FontUtils.applyFont(getString(R.string.my_learning_top_tab_following), "bbcreithsans_md.ttf", requireContext());
        SpannableString tabItemTitle2 = FontUtils.applyFont(getString(R.string.my_learning_top_tab_downloads), "bbcreithsans_md.ttf", requireContext());
        SpannableString tabItemTitle3 = FontUtils.applyFont(getString(R.string.my_learning_top_tab_history), "bbcreithsans_rg.ttf", requireContext());

        items.add(new TopTabBar.TabItem("following", tabItemTitle));
        items.add(new TopTabBar.TabItem("download", tabItemTitle2));
        items.add(new TopTabBar.TabItem("history", tabItemTitle3));

        getBinding().topTabBar.setItems(items);
        // The order of items above defines the indexes 0 to 2 that onTabSelected receives.
        getBinding().topTabBar.setEventHandler(this::onTabSelected);
    }

    private void createTabFragments() {
        // A fresh list is built each time the view is created, so a recreated view gets new
        // fragment instances.
        tabFragments = new ArrayList<>();
        tabFragments.add(new FollowingFragment());
        tabFragments.add(new DownloadsFragment());
        tabFragments.add(new HistoryFragment());
    }

    /**
     * Index 1, for example, logs the downloads page and then shows the download fragment. An index
     * above 2 logs nothing but is still passed to setDisplayedChild.
     */
    private void onTabSelected(int index) {
        if (index == 0) {
            AnalyticsTracker.getInstance().trackPage("following", "list-personalised-active");
        } else if (index == 1) {
            AnalyticsTracker.getInstance().trackPage("downloads", "downloads");
        } else if (index == 2) {
            AnalyticsTracker.getInstance().trackPage("history", "list-history");
        }
        getBinding().contentSwitcher.setDisplayedChild(index);
    }
}
