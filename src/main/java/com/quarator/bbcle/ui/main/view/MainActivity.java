/*
 * Main screen that switches between three fragments from a bottom navigation bar. onCreate runs
 * initViews, which sets the toolbar, builds the fragment list and its pager adapter, installs the
 * menu listener, restyles the menu titles and starts crash reporting. A menu selection maps to a
 * fragment index, shows that child in the content switcher and updates the toolbar action area
 * from that fragment. The fragments list is shared state read by updateTitle, so it must be built
 * before any selection is handled.
 */
package com.quarator.bbcle.ui.main.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.base.BaseToolbarActivity;
import app.binding.MainBaseBinding;
import crash.CrashReporting;
import pager.MainPagerAdapter;
import screens.MainView;
import screens.ScreenCallbacks;
import font.FontUtils;

import com.quarator.bbcle.ui.main.viewmodel.MainViewModel;
import com.microsoft.appcenter.crashes.Crashes;

import home.HomeFragment;
import mylearning.MyLearningFragment;
import programmes.ProgrammesFragment;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.learningenglish.R;

public class MainActivity extends BaseToolbarActivity<MainBaseBinding, MainViewModel> implements MainView {

    private List<Fragment> fragments;

    /**
     * Only fragments that implement ScreenCallbacks change the toolbar: a non-null subtitle is
     * shown as the action label with the icon hidden, and a null subtitle hides the label and
     * shows the icon again. Other fragments leave both as they were.
     */
    private void updateTitle(int position) {
        Fragment fragment = fragments.get(position);

        if (getBinding().toolbar != null && fragment instanceof ScreenCallbacks) {
            ScreenCallbacks screen = (ScreenCallbacks)fragment;
            if (screen.getSubtitle() != null) {
                getBinding().actionLabel.setText(screen.getSubtitle());
                getBinding().actionLabel.setVisibility(View.VISIBLE);
                getBinding().actionIcon.setVisibility(View.GONE);
            }
            else {
                getBinding().actionLabel.setVisibility(View.GONE);
                getBinding().actionIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setupNavigation() {
        getBinding().bottomNavigation.setOnNavigationItemSelectedListener(this::onMenuItemSelected);
    }

    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
    }

    private void setupAdapter(List<Fragment> fragments) {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        getBinding().contentSwitcher.setAdapter(adapter);
    }

    private void setupCrashReporting() {
        // The Crashes service is registered only if reporting is enabled once it has been started.
        CrashReporting.start(getApplication(), getString(R.string.appcenter_secret));
        if (CrashReporting.isEnabled()) {
            CrashReporting.registerService(Crashes.class);
        }
    }

    private void applyMenuFont() {
        // Each menu title is replaced with the result of FontUtils.applyFont, using the regular
        // typeface file.
        for (int i=0; i<getBinding().bottomNavigation.getMenu().size(); i++) {
            MenuItem item = getBinding().bottomNavigation.getMenu().getItem(i);
            item.setTitle(FontUtils.applyFont(item.getTitle().toString(), "bbcreithsans_rg.ttf", this));
        }
    }

    private void initViews() {
        setupToolbar();
        // createFragments runs before setupNavigation, so fragments is filled before any menu
        // selection can reach updateTitle.
        createFragments();
        setupNavigation();
        applyMenuFont();
        setupCrashReporting();
    }

    private boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();

        int position;
        // Positions follow the order in createFragments: home 0, programmes 1, my learning 2.
        // Unknown ids still return true but change no tab.
        switch (id) {
            case R.id.action_home:
                position = 0;
                break;

            case R.id.action_my_learning:
                AnalyticsTracker.getInstance().trackPage("following", "list-personalised-active");
                position = 2;
                break;

            case R.id.action_programmes:
                AnalyticsTracker.getInstance().trackPage("categories", "list-curated");
                selectTab(1);
                return true;

            default:
                return true;
        }

        selectTab(position);
        return true;
    }

    private void createFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ProgrammesFragment());
        fragments.add(new MyLearningFragment());

        setupAdapter(fragments);
    }

    private void selectTab(int position) {
        showTab(position);
        updateTitle(position);
    }

    private void showTab(int position) {
        getBinding().contentSwitcher.setDisplayedChild(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
