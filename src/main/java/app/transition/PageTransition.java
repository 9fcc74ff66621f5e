/*
 * Base for paged screens: subclasses give the page count, build each page's fragment by position
 * and supply the exit animation, while the enter animation is shared.
 */
package app.transition;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Supplies fragments by position together with their enter and exit animations.
 */
public abstract class PageTransition {

    private final FragmentManager fragmentManager;

    protected PageTransition(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getPageCount();

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public Animation createEnterAnimation() {
        // Passing true makes the scale and fade share one interpolator and the duration set below.
        AnimationSet result = new AnimationSet(true);
        // Starts at 110 percent size and shrinks to full size about the view's centre (0.5 of its
        // own width and height).
        result.addAnimation(new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        result.addAnimation(new AlphaAnimation(0, 1.0f));
        result.setDuration(325L);
        return result;
    }

    public abstract Fragment createFragment(int position);

    public abstract Animation createExitAnimation();
}
