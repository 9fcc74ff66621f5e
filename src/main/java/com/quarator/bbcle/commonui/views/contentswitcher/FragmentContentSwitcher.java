package com.quarator.bbcle.commonui.views.contentswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentTransaction;

import app.transition.PageTransition;

/**
 * Shows one fragment per adapter page, each added into this view's id.
 */
public class FragmentContentSwitcher extends ViewAnimator {

  private PageTransition adapter;

  public FragmentContentSwitcher(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The adapter must not be null, because replaceFragments reads it without a check. Fragments are
   * replaced before the animations are set.
   */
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
    FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
    for(int page = 0; page < adapter.getPageCount(); page++) {
      transaction.add(getId(), adapter.createFragment(page));
    }
    transaction.commit();
  }

  @Override
  public void setDisplayedChild(int whichChild) {
    super.setDisplayedChild(whichChild);
    // Tells each page whether it is the shown one. Page numbers are taken to match child indices.
    for(int page = 0; page < adapter.getPageCount(); page++) {
      adapter.createFragment(page).setUserVisibleHint(page == whichChild);
    }
  }
}
