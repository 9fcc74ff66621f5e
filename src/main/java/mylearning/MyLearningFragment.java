package mylearning;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.base.BaseDataBindingFragment;
import app.binding2.MyLearningBaseBinding;
import app.ui.following.FollowingFragment;

import pager.TabContentAdapter;

import com.quarator.bbcle.commonui.views.tabbar.TopTabBar;
import com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel;

import font.FontUtils;
import downloads.DownloadsFragment;
import history.HistoryFragment;
import screen.ScreenCallbacks;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.learningenglish.R;

public class MyLearningFragment extends BaseDataBindingFragment<MyLearningBaseBinding, MyLearningViewModel> implements MyLearningView, ScreenCallbacks {

    private List<Fragment> tabFragments;

    @Override
    public SpannableString getTabTitle() {
        return FontUtils.applyFont(Q(R.string.tab_title_my_learning), "bbcreithsans_md.ttf", r());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_learning;
    }

    @Override
    public void K0(View view, Bundle savedInstanceState) {
        super.K0(view, savedInstanceState);
        setupViews();
    }

    private void setupPager(List<Fragment> tabFragments) {
        TabContentAdapter contentAdapter = new TabContentAdapter(q(), tabFragments);
        getBinding().contentSwitcher.setAdapter(contentAdapter);
    }

    private void setupViews(){
        setupTabs();
        createTabFragments();
        setupPager(tabFragments);
    }

    private void setupTabs() {
        List<TopTabBar.TabItem> items = new ArrayList<>();

        SpannableString tabItemTitle = FontUtils.applyFont(Q(R.string.my_learning_top_tab_following), "bbcreithsans_md.ttf", r());
        SpannableString tabItemTitle2 = FontUtils.applyFont(Q(R.string.my_learning_top_tab_downloads), "bbcreithsans_md.ttf", r());
        SpannableString tabItemTitle3 = FontUtils.applyFont(Q(R.string.my_learning_top_tab_history), "bbcreithsans_rg.ttf", r());

        items.add(new TopTabBar.TabItem("following", tabItemTitle));
        items.add(new TopTabBar.TabItem("download", tabItemTitle2));
        items.add(new TopTabBar.TabItem("history", tabItemTitle3));

        getBinding().topTabBar.setItems(items);
        getBinding().topTabBar.setEventHandler(this::onTabSelected);
    }

    private void createTabFragments() {
        tabFragments = new ArrayList<>();
        tabFragments.add(new FollowingFragment());
        tabFragments.add(new DownloadsFragment());
        tabFragments.add(new HistoryFragment());
    }

    private void onTabSelected(int index) {
        if (index == 0) {
            AnalyticsTracker.getInstance().trackPage("following", "list-personalised-active");
        } else if (index == 1) {
            AnalyticsTracker.getInstance().trackPage("history", "list-history");
        }
        getBinding().contentSwitcher.setDisplayedChild(index);
    }
}
