/*
 * Fills the text views of one programme row from a Programme and passes taps on the row's
 * container to the current ItemEvents handler. setProgramme and setClickHandler store a value, OR
 * a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the views whose masks they match. Clicks do not use the dirty
 * bits: onItemClick, the ItemClickCallback handed to ClickListener, reads programme and
 * clickHandler at the moment of the tap.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;

import click.ClickListener;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import adapters.TextBindingAdapter;

/**
 * Binds one programme list item and forwards clicks on its container to the click handler.
 */
public class ProgrammeItemBindingImpl extends ProgrammeItemBinding implements ClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * One listener instance is built per binding and reused, and it is attached to the container
     * only when bit 4 is set.
     */
    private final View.OnClickListener clickCallback;
    private final FrameLayout container;
    private final TextView titleText;
    private final TextView levelText;
    private final TextView descriptionText;
    private final TextView feedsSizeText;
    private final TextView categoryText;
    /**
     * Dirty bits: 1 programme, 2 click handler, 4 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // With no included layouts and no views matched by id, mapBindings fills every slot from
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProgrammeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are six slots, 0 to 5, one for each view cast by index in the private constructor,
        // so the layout's tag order must line up with those casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, ProgrammeItemBindingImpl.sIncludes, ProgrammeItemBindingImpl.sViewsWithIds));
    }

    private ProgrammeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed slots because programme and clickHandler are plain values, so no
        // field change can mark this binding dirty.
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        // Clearing each tag removes the binding tag that mapBindings used to find the view.
        this.container.setTag((Object) null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag((Object) null);
        this.levelText = (TextView) bindings[2];
        this.levelText.setTag((Object) null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag((Object) null);
        this.feedsSizeText = (TextView) bindings[4];
        this.feedsSizeText.setTag((Object) null);
        this.categoryText = (TextView) bindings[5];
        this.categoryText.setTag((Object) null);
        setRootTag(root);
        // Created before invalidateAll() so the first bind, which runs the mask-4 block, has a listener to
        // attach.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // ORs its bit into the fresh value and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        long dirtyFlags2 = dirtyFlags;
        // The field is read once, so the whole pass uses a single programme even if setProgramme
        // runs meanwhile.
        Programme programme = this.programme;
        String categoryTitle = null;
        String programmeTitle = null;
        String programmeDescription = null;
        String programmeLevel = null;
        String programmeFeedsSize = null;
        // 5 = 4 + 1. A null programme or a null category leaves the matching texts null, and they
        // are bound as null.
        if ((5 & dirtyFlags2) != 0) {
            Category category = null;
            if (programme != null) {
                programmeTitle = programme.getTitle();
                category = programme.getCategory();
                programmeLevel = programme.getLevel();
                programmeFeedsSize = programme.getFeedsSize();
                programmeDescription = programme.getDescription();
            }
            if (category != null) {
                categoryTitle = category.getTitle();
            }
        }
        // Only a full rebind attaches the listener. Bit 2 selects no block, because onItemClick
        // reads the handler at click time.
        if ((4 & dirtyFlags2) != 0) {
            this.container.setOnClickListener(this.clickCallback);
        }
        if ((5 & dirtyFlags2) != 0) {
            // Example: after only setProgramme, dirtyFlags is 1, so 5 & 1 selects this block while
            // 4 & 1 = 0 skips the listener block.
            TextBindingAdapter.setText(this.titleText, programmeTitle);
            TextBindingAdapter.setText(this.levelText, programmeLevel);
            TextBindingAdapter.setText(this.descriptionText, programmeDescription);
            TextBindingAdapter.setText(this.feedsSizeText, programmeFeedsSize);
            TextBindingAdapter.setText(this.categoryText, categoryTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not OR-ed, because 4 already selects both the text block
            // (mask 5) and the listener block, so a pending 1 or 2 would add nothing.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Any set bit counts as pending, including bit 2, which on its own changes no view.
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The result is false for every slot, since none are observed.
        return false;
    }

    /**
     * Sets bit 1, which rebinds all five texts.
     */
    public void setProgramme(Programme programme) {
        this.programme = programme;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 10 is the same id that setVariable maps to the programme, just as 13 below matches the
        // click handler.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Changes no view. The next click uses the new handler.
     */
    public void setClickHandler(ItemEvents clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 is the programme and id 13 is the click handler. Any other id returns false.
        if (10 == variableId) {
            // A value of any other type makes the cast throw ClassCastException.
            setProgramme((Programme) variable);
        } else if (13 == variableId) {
            setClickHandler((ItemEvents) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Both fields are read at tap time, so the most recently set handler is used, and the
        // programme it receives is null if none was set. The position and view arguments are not
        // used.
        Programme programme = this.programme;
        ItemEvents clickHandler = this.clickHandler;
        boolean clickHandlerJavaLangObjectNull = false;
        if (clickHandler != null) {
            clickHandlerJavaLangObjectNull = true;
        }
        if (clickHandlerJavaLangObjectNull) {
            // With no handler set, the tap is dropped.
            clickHandler.emitPrimary(programme);
        }
    }
}
