package app.ids.layout;

import uk.co.quarator.learningenglish.R;

/**
 * The styleable table of TopTabBar and the indexes of its attributes in it.
 */
public final class TopTabBarAttrs {

    public static final int[] STYLEABLE_ATTRS = R.styleable.TopTabBar;
    public static final int ITEM_LAYOUT = R.styleable.TopTabBar_itemLayout;
    public static final int ITEM_SPACING = R.styleable.TopTabBar_itemSpacing;

}
