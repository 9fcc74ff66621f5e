/*
 * A horizontal row of tab buttons built from a list of TabItem entries. Each button is inflated
 * from the layout resource read from the styled attributes, given end spacing unless it is last,
 * and tagged with its item's key. A click clears the selection on every child, selects the clicked
 * one and reports its child index to the listener. setItems rebuilds the row and selects the first
 * tab the same way.
 */
package com.quarator.bbcle.commonui.views.tabbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.ids.layout.TopTabBarAttrs;

import java.util.ArrayList;
import java.util.List;

public class TopTabBar
    extends LinearLayout {

  public interface OnTabSelectedListener {
    void onTabSelected(int index);
  }

  public static class TabItem {
    private String key;
    private SpannableString title;

    public TabItem(String key, SpannableString title) {
      this.key = key;
      this.title = title;
    }

    public String getKey() {
      return key;
    }

    public SpannableString getTitle() {
      return title;
    }
  }

  private final List<TabItem> items = new ArrayList<TabItem>();

  private int itemLayoutId;
  private int itemSpacing;
  private OnTabSelectedListener eventHandler;

  public TopTabBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TopTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public TopTabBar(Context context,
                   AttributeSet attrs,
                   int defStyleAttr,
                   int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(context, attrs, defStyleAttr, defStyleRes);
  }

  private Button createTabButton(TabItem item, int spacingIfNotLast) {
    LayoutInflater inflater = (LayoutInflater)getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is false, so layout params are made for this parent but the button is attached
    // by addView below. The cast needs the item layout's root to be a Button.
    Button button = (Button)inflater.inflate(itemLayoutId, this, false);
    // Add some spacing between adapter-items...
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams)button.getLayoutParams();
    layoutParams.setMarginEnd(spacingIfNotLast);

    button.setText(item.getTitle());
    button.setContentDescription(item.getTitle());
    button.setTag(item.getKey());
    button.setOnClickListener(v -> onTabClicked(v));

    addView(button);
    return button;
  }

  private void addTabs(List<TabItem> items) {
    removeAllViews();
    for(TabItem item : items) {
      // The position comes from indexOf. With three items, spacing goes on indexes 0 and 1, and
      // index 2 gets 0.
      int spacingIfNotLast = items.indexOf(item) < items.size() -1 ? itemSpacing : 0;
      createTabButton(item, spacingIfNotLast);
    }
  }

  private void readAttributes(Context context,
                              AttributeSet attrs,
                              int defStyleAttr,
                              int defStyleRes) {
    setOrientation(LinearLayout.HORIZONTAL);
    // Orientation is set before this check, so a bar built without attributes is still horizontal,
    // but then itemLayoutId and itemSpacing both stay 0.
    if(attrs == null) {
      return;
    }
    TypedArray ta = context.obtainStyledAttributes(attrs,
        TopTabBarAttrs.STYLEABLE_ATTRS,
        defStyleAttr,
        defStyleRes);
    // -1 is kept when the layout attribute is absent. 20 is the spacing fallback in pixels.
    itemLayoutId = ta.getResourceId(TopTabBarAttrs.ITEM_LAYOUT, -1);
    itemSpacing = ta.getDimensionPixelOffset(TopTabBarAttrs.ITEM_SPACING,
                                             20);
    // The TypedArray is recycled only after both values are read.
    ta.recycle();
  }

  private void onTabClicked(View v) {
    for(int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.setSelected(false);
    }
    v.setSelected(true);
    if(eventHandler != null) {
      // The child index matches the item list order because addTabs adds the buttons in list
      // order.
      eventHandler.onTabSelected(indexOfChild(v));
    }
  }

  public void setEventHandler(OnTabSelectedListener handler) {
    eventHandler = handler;
  }

  public void setItems(List<TabItem> items) {
    this.items.clear();
    removeAllViews();
    // A null or empty list leaves the bar empty and the listener is not called.
    if(items == null || items.size() < 1) {
      return;
    }
    this.items.addAll(items);
    // addTabs builds the buttons. The first tab is then selected through the click path, so the
    // listener fires with index 0 on every non-empty setItems.
    addTabs(items); // Adds the tab-buttons
    // Select first item
    onTabClicked(getChildAt(0));
  }
}
