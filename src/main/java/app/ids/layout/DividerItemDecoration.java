/*
 * Draws a horizontal divider drawable below each laid-out RecyclerView child except the last. Each
 * divider runs from a fixed left x to the parent's inner right edge. The drawable is loaded once
 * in the constructor, and its bounds are reset before each draw.
 */
package app.ids.layout;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{

    private Drawable divider;
    private int childCount;
    private int leftOffset;

    public DividerItemDecoration(Resources resources,int leftOffset) {

        divider = resources.getDrawable(DividerDrawableId.dividerDrawableRes);
        this.leftOffset = leftOffset;

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int left = parent.getWidth() - parent.getPaddingRight(); // right
        // Counts only the children currently laid out, so dividers follow the attached rows rather
        // than the adapter items.
        childCount = parent.getChildCount();

        // no divider after the last child
        for (int i = 0; i < childCount - 1; i++) {

            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + param.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            // leftOffset is used as an absolute x in parent coordinates, not added to the left
            // padding.
            divider.setBounds(leftOffset, top, left, bottom);
            divider.draw(c);

        }
    }
}
