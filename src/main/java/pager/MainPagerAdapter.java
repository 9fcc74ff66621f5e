package pager;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.transition.PageTransition;

/**
 * Pages of a FragmentContentSwitcher from a fixed list: the same fragment instance for a position
 * every time, so the switcher can tell each page whether it is shown.
 */
public class MainPagerAdapter extends PageTransition {

    private final List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getPageCount() {
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Animation createExitAnimation() {
        Animation fadeOut = new AlphaAnimation(1.0f, 0);
        fadeOut.setDuration(325L);
        return fadeOut;
    }
}
