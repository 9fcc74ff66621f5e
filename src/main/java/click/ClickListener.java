/*
 * Binds a fixed list position to click handling: each click on the view passes the stored position
 * and the clicked view to the callback given at construction.
 */
package click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ItemClickCallback handler;
    final int position;

    public ClickListener(ItemClickCallback handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View toClick) {
        handler.onItemClick(position, toClick);
    }

    public interface ItemClickCallback {
        void onItemClick(int postion, View viewClicked);
    }
}
