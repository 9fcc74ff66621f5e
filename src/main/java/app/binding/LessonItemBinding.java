/*
 * Binds one FeedItem to a lesson row and forwards row clicks to an ItemEvents listener. The
 * setters store the item or listener, mark a dirty bit and request a rebind. executeBindings later
 * takes the dirty bits under the lock and rewrites only the views those bits cover. The item's
 * fields set the text and visibility of the row views, while the listener is read only when the
 * row is clicked, so changing it redraws nothing. A click on the root layout reaches onItemClick,
 * which passes the current item to the listener's emitPrimary.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import adapters.TextBindingAdapter;
import util.VisibilityUtils;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import uk.co.quarator.learningenglish.R;

public class LessonItemBinding extends LessonBaseBinding implements click.ClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Only lessonDetails is looked up by id. It lands in slot 10 of the 11-slot binding array and
     * becomes the base's itemContainer, while slots 0 to 9 hold the views cast below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lessonDetails, 10);
    }
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView videoNameView;
    private final android.widget.TextView nameView;
    private final android.widget.TextView newBadgeView;
    private final android.widget.TextView programmeTitleView;
    private final android.widget.TextView levelView;
    private final android.widget.TextView summaryView;
    private final android.widget.TextView categoryView;
    private final android.widget.LinearLayout quizScoreContainer;
    private final android.widget.TextView quizScoreView;
    /**
     * Created once in the constructor with this binding as target and callback id 1. onItemClick
     * receives that id as viewId.
     */
    private final android.view.View.OnClickListener mCallback1;

    public LessonItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludedLayouts, sViewsWithIds));
    }
    private LessonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoNameView = (android.widget.TextView) bindings[1];
        this.videoNameView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.newBadgeView = (android.widget.TextView) bindings[3];
        this.newBadgeView.setTag(null);
        this.programmeTitleView = (android.widget.TextView) bindings[4];
        this.programmeTitleView.setTag(null);
        this.levelView = (android.widget.TextView) bindings[5];
        this.levelView.setTag(null);
        this.summaryView = (android.widget.TextView) bindings[6];
        this.summaryView.setTag(null);
        this.categoryView = (android.widget.TextView) bindings[7];
        this.categoryView.setTag(null);
        this.quizScoreContainer = (android.widget.LinearLayout) bindings[8];
        this.quizScoreContainer.setTag(null);
        this.quizScoreView = (android.widget.TextView) bindings[9];
        this.quizScoreView.setTag(null);
        setRootTag(root);
        mCallback1 = new click.ClickListener(this, 1);
        // Sets the invalidate-all bit so the first bind pass installs the click listener and fills
        // every item view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setFeedItem((FeedItem) variable);
        }
        else if (11 == variableId) {
            setFeedItemListener((ItemEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, sets dirty bit 0x1 and notifies property id 10 before asking for a rebind.
     * The views change only when executeBindings runs.
     */
    public void setFeedItem(FeedItem FeedItem) {
        this.feedItem = FeedItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which no mask in executeBindings tests, so a new listener updates no view.
     * onItemClick reads the field directly at click time.
     */
    public void setFeedItemListener(ItemEvents FeedItemListener) {
        this.feedItemListener = FeedItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A setter that runs during this pass
        // then sets fresh bits for the next pass, and those bits are not wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedItem feedItem = this.feedItem;
        boolean feedItemContentHasVideo = false;
        String feedItemContentName = null;
        // 0x5 is the feed-item bit plus invalidate-all. A new item (0x1) or the first pass (0x4)
        // refreshes the item views, while a listener-only change (0x2) gives 0 here.
        long feedItemDirty = 0x5L & dirtyFlags;
        boolean feedItemIsNew;
        String feedItemLevel;
        String feedItemQuizScore;
        String feedItemProgrammeTitle;
        boolean feedItemQuizScoreNotNull;
        String feedItemCategoryTitle;
        String feedItemContentSummary;
        boolean feedItemContentHasNoVideo;
        if (feedItemDirty != 0) {
            Category feedItemCategory;
            FeedItem feedItemContent;
            // A null item falls through to nulls and false. Every text view is then cleared, the
            // new badge and quiz row get false, and missing content counts as having no video.
            if (feedItem != null) {
                feedItemIsNew = feedItem.isNew();
                feedItemLevel = feedItem.getLevel();
                feedItemQuizScore = feedItem.getQuizScore();
                feedItemCategory = feedItem.getCategory();
                feedItemContent = feedItem.getContent();
                feedItemProgrammeTitle = feedItem.getProgrammeTitle();
            } else {
                feedItemProgrammeTitle = null;
                feedItemLevel = null;
                feedItemQuizScore = null;
                feedItemCategory = null;
                feedItemContent = null;
                feedItemIsNew = false;
            }
            // The quiz score row's visibility flag is true exactly when a score string exists; a
            // null score gives false.
            feedItemQuizScoreNotNull = feedItemQuizScore != null;
            feedItemCategoryTitle = feedItemCategory != null ? feedItemCategory.getTitle() : null;
            // Name, summary and the video check come from the nested content item, not from
            // feedItem itself.
            if (feedItemContent != null) {
                feedItemContentName = feedItemContent.getName();
                feedItemContentSummary = feedItemContent.getSummary();
                feedItemContentHasVideo = feedItemContent.hasVideo();
            } else {
                feedItemContentSummary = null;
            }
            // The two name views get negated flags for VisibilityUtils.toVisibility, so they are
            // always in opposite states, and both show the same content name.
            feedItemContentHasNoVideo = !feedItemContentHasVideo;
        } else {
            feedItemProgrammeTitle = null;
            feedItemLevel = null;
            feedItemQuizScore = null;
            feedItemCategoryTitle = null;
            feedItemContentSummary = null;
            feedItemIsNew = false;
            feedItemQuizScoreNotNull = false;
            feedItemContentHasNoVideo = false;
        }
        // Only the invalidate-all bit installs the click listener, so it is set on the first pass
        // and skipped on later item or listener changes.
        if ((dirtyFlags & 0x4L) != 0) {
                this.rootLayout.setOnClickListener(mCallback1);
        }
        if (feedItemDirty != 0) {
                TextBindingAdapter.setText(this.videoNameView, feedItemContentName);
                this.videoNameView.setVisibility(VisibilityUtils.toVisibility(feedItemContentHasVideo));
                TextBindingAdapter.setText(this.nameView, feedItemContentName);
                this.nameView.setVisibility(VisibilityUtils.toVisibility(feedItemContentHasNoVideo));
                this.newBadgeView.setVisibility(VisibilityUtils.toVisibility(feedItemIsNew));
                TextBindingAdapter.setText(this.programmeTitleView, feedItemProgrammeTitle);
                TextBindingAdapter.setText(this.levelView, feedItemLevel);
                TextBindingAdapter.setText(this.summaryView, feedItemContentSummary);
                TextBindingAdapter.setText(this.categoryView, feedItemCategoryTitle);
                this.quizScoreContainer.setVisibility(VisibilityUtils.toVisibility(feedItemQuizScoreNotNull));
                TextBindingAdapter.setText(this.quizScoreView, feedItemQuizScore);
        }
    }
    @Override
    public final void onItemClick(int viewId, android.view.View callbackArg_0) {
        FeedItem feedItem = this.feedItem;
        boolean feedItemListenerJavaLangObjectNull = false;
        ItemEvents feedItemListener = this.feedItemListener;

        feedItemListenerJavaLangObjectNull = (feedItemListener) != (null);
        if (feedItemListenerJavaLangObjectNull) {
            feedItemListener.emitPrimary(feedItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedItem
        flag 1 (0x2L): feedItemListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
