/*
 * A ViewAnimator that shows one fragment per page supplied by a PageTransition. setAdapter removes
 * the previous adapter's fragments, adds one fragment per page into this view's container id, and
 * then takes the enter and exit animations from the adapter. setDisplayedChild keeps each
 * fragment's user-visible hint in step with the page shown.
 */
package com.quarator.bbcle.commonui.views.contentswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import app.transition.PageTransition;

public class FragmentContentSwitcher extends ViewAnimator {

  private PageTransition adapter;
  private final List<Fragment> fragments = new ArrayList<>();
  private FragmentManager fragmentManager;

  public FragmentContentSwitcher(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdapter(PageTransition adapter) {
    this.adapter = adapter;
    replaceFragments();
    applyAnimations();
  }

  private void applyAnimations() {
    if(adapter != null) {
      setInAnimation(adapter.createEnterAnimation());
      setOutAnimation(adapter.createExitAnimation());
    }
  }

  private void replaceFragments() {
    removeAllViews();
    // On the first setAdapter there is no manager yet, so nothing is removed.
    if(fragmentManager != null) {
      FragmentTransaction removal = fragmentManager.beginTransaction();
      for(Fragment fragment : fragments) {
        removal.remove(fragment);
      }
      removal.commit();
    }
    fragments.clear();
    // The adapter must be non-null here. Its FragmentManager is kept so that the next setAdapter
    // removes these same fragments through the manager that added them.
    fragmentManager = adapter.getFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    for(int page = 0; page < adapter.getPageCount(); page++) {
      Fragment fragment = adapter.createFragment(page);
      fragments.add(fragment);
      // Fragments go into the container with this view's id, so the view needs an id. List order
      // matches the page index, which setDisplayedChild relies on.
      transaction.add(getId(), fragment);
    }
    transaction.commit();
  }

  @Override
  public void setDisplayedChild(int whichChild) {
    super.setDisplayedChild(whichChild);
    for(int page = 0; page < fragments.size(); page++) {
      // Exactly one fragment gets true. For example, with three pages and whichChild 1, the hints
      // are false, true, false.
      fragments.get(page).setUserVisibleHint(page == whichChild);
    }
  }
}
