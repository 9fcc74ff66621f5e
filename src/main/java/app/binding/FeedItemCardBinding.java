/*
 * Binds a feed item and an event presenter to a card layout. Each setter stores its value, sets a
 * bit in dirtyFlags and requests a rebind; executeBindings later takes and clears those bits under
 * the lock and pushes derived text, images and visibility flags to the views. The included
 * lesson_metadata sub-binding is invalidated, checked for pending work and executed together with
 * this one, and it receives the same item. Two ClickListener instances call back into onItemClick
 * with source ids 1 and 2. onItemClick reads the presenter at click time, so a presenter set later
 * takes effect without any rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import click.ClickListener;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import image.ImageLoader;
import app.list.ItemEvents;
import uk.co.quarator.learningenglish.R;
import util.VisibilityUtils;

public class FeedItemCardBinding extends FeedItemBaseBinding implements ClickListener.ItemClickCallback {

    /**
     * View slot 4 (dailyLayout) hosts the lesson_metadata include, whose binding is placed in slot
     * 11 of the 12-slot array that mapBindings builds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4,
                new String[] {"lesson_metadata"},
                new int[] {11},
                new int[] {R.layout.lesson_metadata});
        // No views are looked up by id alone; every view field below is filled from a tagged slot.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout cardLayout;
    private final android.widget.LinearLayout playLayout;
    private final android.widget.TextView lengthText;
    private final android.widget.TextView titleText;
    private final android.widget.ImageView mediaIcon;
    private final android.widget.LinearLayout dailyLayout;
    private final ReviewItemBinding lessonMetadata;
    private final android.widget.ImageView thumbnailImage;
    private final android.widget.TextView newBadge;
    private final android.widget.FrameLayout videoFrame;
    private final android.widget.ImageView videoIcon;
    private final android.widget.ImageView audioIcon;
    // listeners
    private final android.view.View.OnClickListener secondaryClickListener;
    /**
     * playClickListener reports source id 1 and secondaryClickListener reports source id 2; both
     * are attached only when executeBindings handles the invalidate-all bit 0x4.
     */
    private final android.view.View.OnClickListener playClickListener;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private long dirtyFlags = -1;
    public FeedItemCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 12-entry array, with index 11 holding the
        // included binding, before the private constructor casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FeedItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardLayout = ((android.widget.LinearLayout) bindings[0]);
        // Each captured view has its binding tag cleared once it is held in a field.
        this.cardLayout.setTag(null);
        this.playLayout = ((android.widget.LinearLayout) bindings[1]);
        this.playLayout.setTag(null);
        this.lengthText = ((android.widget.TextView) bindings[10]);
        this.lengthText.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[2]);
        this.titleText.setTag(null);
        this.mediaIcon = ((android.widget.ImageView) bindings[3]);
        this.mediaIcon.setTag(null);
        this.dailyLayout = ((android.widget.LinearLayout) bindings[4]);
        this.dailyLayout.setTag(null);
        this.lessonMetadata = (ReviewItemBinding) bindings[11];
        // Registers the included binding as contained, so it is tied to this binding rather than
        // standing alone.
        setContainedBinding(this.lessonMetadata);
        this.thumbnailImage = ((android.widget.ImageView) bindings[5]);
        this.thumbnailImage.setTag(null);
        this.newBadge = ((android.widget.TextView) bindings[6]);
        this.newBadge.setTag(null);
        this.videoFrame = ((android.widget.FrameLayout) bindings[7]);
        this.videoFrame.setTag(null);
        this.videoIcon = ((android.widget.ImageView) bindings[8]);
        this.videoIcon.setTag(null);
        this.audioIcon = ((android.widget.ImageView) bindings[9]);
        this.audioIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.secondaryClickListener = new ClickListener(this, 2);
        this.playClickListener = new ClickListener(this, 1);
        // Sets the flags to 0x4, so the first executeBindings attaches the click listeners and
        // also binds the item views; with a null item this gives empty text and false flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the flags instead of OR-ing because 0x4 alone makes both the
                // listener block and the item block run (0x4 & 0x5 is non-zero).
                dirtyFlags = 0x4L;
        }
        // Cascades the invalidation so the included layout is redrawn as well.
        this.lessonMetadata.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one, even when this
        // binding's own flags are zero.
        if (this.lessonMetadata.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 10 selects the item and 8 the presenter; any other id changes nothing and
        // returns false.
        boolean variableSet = true;
        // variable ids: 10 = item, 8 = presenter
        if (10 == variableId) {
            setItem((FeedItem) variable);
        }
        else
        if (8 == variableId) {
            setPresenter((ItemEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ItemEvents presenter) {
        // The presenter goes into the base field clickHandler, which onItemClick reads. Bit 0x2
        // falls outside the 0x5 mask in executeBindings, so the rebind it requests changes no
        // view.
        this.clickHandler = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        FeedItem item = feedItem;
        ItemEvents presenter = clickHandler;

        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // Clicks that arrive before a presenter is set are dropped; the item may be null and is
        // passed on unchanged.
        if (presenterJavaLangObjectNull) {
            switch(sourceId) {
                // Source id 2, from dailyLayout, calls emitPrimary; source id 1, from playLayout,
                // calls emitSecondary; any other id does nothing.
                case 2: {
                    presenter.emitPrimary(item);
                    break;
                }
                case 1: {
                    presenter.emitSecondary(item);
                    break;
                }
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no observable change can arrive that
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter running during the view
            // updates sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedItem item = feedItem;
        FeedItem itemMediaContent = null;
        String lengthString = null;
        // The mask 0x5 combines the item bit and the invalidate-all bit. For example, after only
        // setItem the flags are 0x1, so the views update while the 0x4 listener block is skipped.
        long itemDirtyFlags = dirtyFlags & 0x5L;
        String itemCategoryTitle;
        boolean itemHasVideo;
        String itemContentImage;
        boolean itemHasVideoNot;
        boolean itemIsNew;
        boolean itemCategoryIsDailyLessonSafeUnbox;
        boolean itemCategoryIsDailyLessonNotSafeUnbox;
        // Walks item to category and content, then content to media and media content; each
        // missing link yields null strings, false flags and a duration of 0.
        if (itemDirtyFlags != 0) {
            Category itemCategory;
            FeedItem itemContent;
            if (item != null) {
                itemIsNew = item.isNew();
                itemCategory = item.getCategory();
                itemContent = item.getContent();
            } else {
                itemCategory = null;
                itemContent = null;
                itemIsNew = false;
            }
            Boolean itemCategoryIsDailyLesson;
            if (itemCategory != null) {
                itemCategoryIsDailyLesson = itemCategory.getIsDailyLesson();
                itemCategoryTitle = itemCategory.getTitle();
            } else {
                itemCategoryTitle = null;
                itemCategoryIsDailyLesson = null;
            }
            FeedItem itemMedia;
            if (itemContent != null) {
                itemHasVideo = itemContent.hasVideo();
                itemMedia = itemContent.getMedia();
                itemContentImage = itemContent.getImage();
            } else {
                itemContentImage = null;
                itemMedia = null;
                itemHasVideo = false;
            }
            // safeUnbox turns a null getIsDailyLesson result into false, so a missing category or
            // flag reads as not a daily lesson.
            itemCategoryIsDailyLessonSafeUnbox = ViewDataBinding.safeUnbox(itemCategoryIsDailyLesson);
            itemHasVideoNot = !itemHasVideo;
            if (itemMedia != null) {
                itemMediaContent = itemMedia.getContent();
            }
            boolean itemCategoryIsDailyLessonNot = !itemCategoryIsDailyLessonSafeUnbox;
            int itemMediaContentDuration;
            if (itemMediaContent != null) {
                itemMediaContentDuration = itemMediaContent.getDuration();
            } else {
                itemMediaContentDuration = 0;
            }
            // mediaIcon and videoFrame get opposite flags. A daily lesson gives videoFrame true
            // and mediaIcon false; a null category gives the reverse.
            itemCategoryIsDailyLessonNotSafeUnbox = ViewDataBinding.safeUnbox(itemCategoryIsDailyLessonNot);
            this.lengthText.getResources()
                    .getQuantityString(R.plurals.media_length, itemMediaContentDuration,
                    Integer.valueOf(itemMediaContentDuration));
            // The plurals resource picks its wording from the duration, and the same number fills
            // the format argument; with no media content both are 0.
            lengthString = this.lengthText.getResources()
                    .getQuantityString(R.plurals.media_length, itemMediaContentDuration,
                    Integer.valueOf(itemMediaContentDuration));
        } else {
            // These defaults only satisfy definite assignment; the item block below is skipped
            // whenever this branch runs.
            itemCategoryIsDailyLessonSafeUnbox = false;
            itemCategoryTitle = null;
            itemContentImage = null;
            itemCategoryIsDailyLessonNotSafeUnbox = false;
            itemHasVideo = false;
            itemHasVideoNot = false;
            itemIsNew = false;
        }
        // Listeners never change after construction, so they are attached only on the
        // invalidate-all pass that the constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {
            this.playLayout.setOnClickListener(playClickListener);
            this.dailyLayout.setOnClickListener(secondaryClickListener);
        }
        if (itemDirtyFlags != 0) {
            TextBindingAdapter.setText(this.lengthText, lengthString);
            TextBindingAdapter.setText(this.titleText, itemCategoryTitle);
            this.mediaIcon.setVisibility(VisibilityUtils.toVisibility(itemCategoryIsDailyLessonNotSafeUnbox));
            // The included metadata binding receives the same item as the card.
            this.lessonMetadata.setFeedItem(item);
            ImageLoader.loadImage(this.thumbnailImage, itemContentImage);
            this.newBadge.setVisibility(VisibilityUtils.toVisibility(itemIsNew));
            this.videoFrame.setVisibility(VisibilityUtils.toVisibility(itemCategoryIsDailyLessonSafeUnbox));
            // videoIcon and audioIcon get opposite flags; when content is absent, hasVideo is
            // false, so only audioIcon gets true.
            this.videoIcon.setVisibility(VisibilityUtils.toVisibility(itemHasVideo));
            this.audioIcon.setVisibility(VisibilityUtils.toVisibility(itemHasVideoNot));
        }
        // Runs the included binding's pending bindings in this same pass, after it has received
        // the item.
        ViewDataBinding.executeBindingsOn(lessonMetadata);
    }

    public void setItem(FeedItem item) {
        this.feedItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
}
