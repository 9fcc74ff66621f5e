/*
 * Binds a FeedItem and two click listeners onto a list row of ten views. Each setter stores its
 * value in a field inherited from ReviewItemBinding, sets one bit in dirtyFlags under the object's
 * lock and requests a rebind. executeBindings later takes and clears those bits and writes only
 * the views whose inputs changed. Bit 1 marks the item, 2 the primary listener, 4 the secondary
 * listener and 8 a full invalidation, so the first pass after construction writes every view. Name
 * and date come from the item's content when it has one, otherwise from the item itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import util.VisibilityUtils;

/**
 * Extends the ReviewItemBinding class to add required View fields used in the layout.
 */
public class FeedItemBinding extends ReviewItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout itemLayout;
    private final TextView levelText;
    private final TextView longTitleText;
    private final TextView nameText;
    private final TextView programmeTitleText;
    private final TextView quizScoreText;
    private final LinearLayout quizScoreContainer;
    private final TextView summaryText;
    private final TextView dateText;
    private final TextView categoryTitleText;
    /**
     * The all-ones start value is replaced by bit 8 alone when the constructor calls
     * invalidateAll, before any binding pass runs.
     */
    private long dirtyFlags = -1;

    /**
     * Constructor for generated subclass
     * @param bindingComponent The binding component responsible for the data binding.
     * @param view The inflated view to which data is bound to.
     */
    public FeedItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers the layout's ten views into an array indexed 0 to 9; with no
        // includes and no id map, every view is found through its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        itemLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is held in its field, since the tag was only
        // needed to locate it.
        itemLayout.setTag(null);
        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        programmeTitleText = (TextView) bindings[2];
        programmeTitleText.setTag(null);
        levelText = (TextView) bindings[3];
        levelText.setTag(null);
        summaryText = (TextView) bindings[4];
        summaryText.setTag(null);
        dateText = (TextView) bindings[5];
        dateText.setTag(null);
        categoryTitleText = (TextView) bindings[6];
        categoryTitleText.setTag(null);
        quizScoreContainer = (LinearLayout) bindings[7];
        quizScoreContainer.setTag(null);
        quizScoreText = (TextView) bindings[8];
        quizScoreText.setTag(null);
        longTitleText = (TextView) bindings[9];
        longTitleText.setTag(null);
        setRootTag(root);
        // Sets bit 8 and requests a rebind, so the first executeBindings writes every view even if
        // no setter has been called yet.
        invalidateAll();
    }

    /**
     * Processes the logic which should happen when binding data to this view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Copying and zeroing the flags under the lock lets a setter that runs during this pass
        // set a fresh bit and schedule another pass, instead of having its change wiped out here.
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeedItem feedItem = this.feedItem;
        View.OnClickListener primaryListener = this.primaryListener;
        View.OnClickListener secondaryListener = this.secondaryListener;
        boolean contentMissing = false;
        // Mask 9 is bit 1 (item set) or bit 8 (invalidateAll); item-derived values are recomputed
        // only in those cases.
        long feedItemDirty = dirtyFlagsLocal & 9L;
        String level;
        String quizScore;
        FeedItem content;
        boolean programmeTitleLong;
        String programmeTitle;
        String summary;
        boolean quizScoreVisible;
        String programmeTitleDescription;
        boolean categoryTitleVisible;
        String categoryTitle;
        String categoryTitleDescription;
        if (feedItemDirty != 0L) {
            Category category;
            if (feedItem != null) {
                level = feedItem.getLevel();
                quizScore = feedItem.getQuizScore();
                programmeTitle = feedItem.getProgrammeTitle();
                summary = feedItem.getSummary();
                category = feedItem.getCategory();
                content = feedItem.getContent();
                programmeTitleLong = feedItem.isProgrammeTitleLong();
            } else {
                // A null item leaves every text null and programmeTitleLong false, and its content
                // then counts as missing.
                programmeTitle = null;
                summary = null;
                level = null;
                quizScore = null;
                category = null;
                content = null;
                programmeTitleLong = false;
            }
            quizScoreVisible = quizScore != null;
            programmeTitleDescription = programmeTitle + " Button";
            if (content == null) {
                contentMissing = true;
            }
            // Exactly one of the two category views is shown: categoryTitleText when the programme
            // title is not long, longTitleText when it is.
            categoryTitleVisible = !programmeTitleLong;
            if (feedItemDirty != 0L) {
                // Selects whether name and date are read from the item itself or from its content.
                if (contentMissing) {
                    // Example: an item without content turns flags 1 into 0xA1, so below only the
                    // item's own name (0x20) and date (0x80) are read; with content the flags
                    // become 0x51 and the content's name (0x10) and date (0x40) are read instead.
                    dirtyFlagsLocal = dirtyFlagsLocal | 0x20L | 0x80L;
                } else {
                    dirtyFlagsLocal = dirtyFlagsLocal | 0x10L | 0x40L;
                }
            }
            if (category != null) {
                categoryTitle = category.getTitle();
            } else {
                categoryTitle = null;
            }
            categoryTitleDescription = categoryTitle + " Button";
        } else {
            programmeTitleDescription = null;
            programmeTitle = null;
            summary = null;
            level = null;
            quizScore = null;
            categoryTitle = null;
            categoryTitleDescription = null;
            content = null;
            categoryTitleVisible = false;
            programmeTitleLong = false;
            quizScoreVisible = false;
        }
        // Mask 0xa is bit 2 or bit 8 and mask 0xc is bit 4 or bit 8, so each listener is reapplied
        // when it was set or on a full invalidation.
        long primaryListenerDirty = dirtyFlagsLocal & 0xaL;
        long secondaryListenerDirty = dirtyFlagsLocal & 0xcL;
        // Each getter runs only when the branch above requested its bit; the unselected source
        // stays null and is never shown.
        String contentName = (dirtyFlagsLocal & 0x10L) != 0L && content != null ? content.getName() : null;
        String itemDate = (dirtyFlagsLocal & 0x80L) != 0L && feedItem != null ? feedItem.getDate() : null;
        String contentDate = (dirtyFlagsLocal & 0x40L) != 0L && content != null ? content.getDate() : null;
        String itemName = (dirtyFlagsLocal & 0x20L) != 0L && feedItem != null ? feedItem.getName() : null;
        long bindDirty = dirtyFlagsLocal & 9L;
        String name;
        String date;
        if (bindDirty != 0L) {
            // Both name and date come from the same source, chosen by contentMissing.
            name = contentMissing ? itemName : contentName;
            date = contentMissing ? itemDate : contentDate;
        } else {
            name = null;
            date = null;
        }
        if (bindDirty != 0L) {
            TextBindingAdapter.setText(this.nameText, name);
            TextBindingAdapter.setText(this.programmeTitleText, programmeTitle);
            TextBindingAdapter.setText(this.levelText, level);
            TextBindingAdapter.setText(this.summaryText, summary);
            TextBindingAdapter.setText(this.dateText, date);
            TextBindingAdapter.setText(this.categoryTitleText, categoryTitle);
            this.categoryTitleText.setVisibility(VisibilityUtils.toVisibility(categoryTitleVisible));
            this.quizScoreContainer.setVisibility(VisibilityUtils.toVisibility(quizScoreVisible));
            TextBindingAdapter.setText(this.quizScoreText, quizScore);
            TextBindingAdapter.setText(this.longTitleText, categoryTitle);
            this.longTitleText.setVisibility(VisibilityUtils.toVisibility(programmeTitleLong));
            // setContentDescription exists from API level 4, hence the check; each description is
            // the title followed by " Button".
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.programmeTitleText.setContentDescription(programmeTitleDescription);
                this.categoryTitleText.setContentDescription(categoryTitleDescription);
            }
        }
        // The secondary listener handles taps on the programme title; the primary listener is
        // shared by both category views, only one of which is visible.
        if (secondaryListenerDirty != 0L) {
            this.programmeTitleText.setOnClickListener(secondaryListener);
        }
        if (primaryListenerDirty != 0L) {
            this.categoryTitleText.setOnClickListener(primaryListener);
            this.longTitleText.setOnClickListener(primaryListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter or invalidation bit has not yet been consumed by
            // executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable local fields (count 0), so no field change ever
        // needs a rebind.
        return false;
    }

    @Override
    public void setFeedItem(FeedItem feedItem2) {
        // Bit 1 and property id 10 belong to the item; id 10 is also what setVariable maps to this
        // setter.
        this.feedItem = feedItem2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPrimaryListener(View.OnClickListener primaryListener2) {
        // Bit 2 and property id 3 belong to the primary listener.
        this.primaryListener = primaryListener2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSecondaryListener(View.OnClickListener secondaryListener2) {
        // Bit 4 and property id 14 belong to the secondary listener.
        this.secondaryListener = secondaryListener2;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Dispatches by variable id: 10 to the item, 3 to the primary listener, 14 to the
        // secondary one; any other id returns false, and an object of the wrong type fails its
        // cast.
        if (10 == variableId) {
            setFeedItem((FeedItem) object);
        } else if (3 == variableId) {
            setPrimaryListener((View.OnClickListener) object);
        } else {
            if (14 != variableId) {
                return false;
            }
            setSecondaryListener((View.OnClickListener) object);
        }
        return true;
    }
}
