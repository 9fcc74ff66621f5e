/*
 * Binds a feed item and a presenter to a list row with a thumbnail, a title, a new badge and video
 * or audio icons. The cycle matches the other bindings: each setter stores its value, sets a dirty
 * bit and requests a rebind, and executeBindings consumes the bits to update the views. The
 * thumbnail and title views are fields of the base class and are passed up by the constructor; the
 * root, icons and badge are held here. A single click listener on the root layout forwards every
 * click to the presenter's emitPrimary with the current item.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import click.ClickListener;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import image.ImageLoader;
import app.list.ItemEvents;
import util.VisibilityUtils;

public class FeedItemRowBinding extends FeedItemRowBaseBinding implements ClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views; all six slots from mapBindings are
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ImageView videoIcon;
    private final android.widget.ImageView audioIcon;
    private final android.widget.TextView newBadge;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private long dirtyFlags = -1;
    public FeedItemRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 go to the base class as thumbnail and titleText; slot 0 is the root, and
        // slots 3 to 5 are the icons and the badge.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.videoIcon = ((android.widget.ImageView) bindings[3]);
        this.videoIcon.setTag(null);
        this.audioIcon = ((android.widget.ImageView) bindings[4]);
        this.audioIcon.setTag(null);
        this.newBadge = ((android.widget.TextView) bindings[5]);
        this.newBadge.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // Setting 0x4 makes the first pass attach the root listener and bind the item views, which
        // get empty text and false flags while the item is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone drives both blocks in executeBindings, so any earlier bits can be
                // overwritten.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable ids: 10 = item, 11 = presenter
        if (10 == variableId) {
            setItem((FeedItem) variable);
        }
        else
        if (11 == variableId) {
            setPresenter((ItemEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(FeedItem item) {
        // mItem is read both by executeBindings and, at click time, by onItemClick.
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        FeedItem item = mItem;
        ItemEvents presenter = mPresenter;

        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // Clicks that arrive before a presenter is set are dropped; sourceId is not checked
        // because the only listener uses id 1.
        if (presenterJavaLangObjectNull) {
            presenter.emitPrimary(item);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedItem item = mItem;
        String itemContentImage = null;
        // itemHasVideo is initialised outside the branch so that missing content leaves it false;
        // for example, null content gives videoIcon false and audioIcon true.
        boolean itemHasVideo = false;
        // The mask 0x5 combines the item bit and invalidate-all; the presenter bit 0x2 is excluded
        // because the presenter is read only when a click happens.
        long itemDirtyFlags = dirtyFlags & 0x5L;
        boolean itemIsNew;
        String itemContentName;
        boolean itemHasVideoNot;
        if (itemDirtyFlags != 0) {
            FeedItem itemContent;
            if (item != null) {
                itemIsNew = item.isNew();
                itemContent = item.getContent();
            } else {
                itemContent = null;
                itemIsNew = false;
            }
            if (itemContent != null) {
                itemHasVideo = itemContent.hasVideo();
                itemContentImage = itemContent.getImage();
                itemContentName = itemContent.getName();
            } else {
                itemContentName = null;
            }
            itemHasVideoNot = !itemHasVideo;
        } else {
            // These defaults only satisfy definite assignment; no item view is touched when the
            // mask is zero.
            itemContentName = null;
            itemIsNew = false;
            itemHasVideoNot = false;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if (itemDirtyFlags != 0) {
            this.videoIcon.setVisibility(VisibilityUtils.toVisibility(itemHasVideo));
            this.audioIcon.setVisibility(VisibilityUtils.toVisibility(itemHasVideoNot));
            this.newBadge.setVisibility(VisibilityUtils.toVisibility(itemIsNew));
            ImageLoader.loadImage(this.thumbnail, itemContentImage);
            // The title comes from the content's getName.
            TextBindingAdapter.setText(this.titleText, itemContentName);
        }
    }

    public void setPresenter(ItemEvents presenter) {
        // Bit 0x2 is never read by executeBindings, so the rebind requested here updates no view.
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
