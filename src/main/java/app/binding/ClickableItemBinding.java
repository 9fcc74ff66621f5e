/*
 * Binds a clickable row: its container is shown or hidden from an observable boolean, and its
 * label gets the supplied click listener. The visible flag is registered as local field 0, so a
 * change to it reaches onFieldChange, marks bit 0x1, and the container's visibility is recomputed
 * on the next pass. The listener is a plain field, reapplied only when setClickListener marks bit
 * 0x2. Bit 0x4 from invalidateAll forces both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

public class ClickableItemBinding extends app.binding.ClickableBaseBinding {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // dirty flags: 0x1 visible, 0x2 clickListener, 0x4 everything
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.TextView label;
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this){
            mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
    }
    // binding observables;
    public void setVisible(androidx.databinding.ObservableBoolean Visible) {
        // Moves change tracking for local field 0 to the new observable before storing it, so
        // later value changes of this flag, not the previous one, reach onFieldChange.
        updateRegistration(0, Visible);
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public ClickableItemBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private ClickableItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // One local field is tracked: the visible flag, id 0, handled by the single case in
        // onFieldChange.
        super(component, root, 1
            );
        // views
        container = (android.widget.LinearLayout) bindings[0];
        container.setTag(null);
        label = (android.widget.TextView) bindings[1];
        label.setTag(null);
        setRootTag(root);
        // Sets only the everything bit 0x4. Both output masks, 0x5 and 0x6, include it, so the
        // first pass sets visibility and the listener.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
            if (16 == variableId) {
                setClickListener((android.view.View.OnClickListener)value);
            }
            else if (18 == variableId) {
                setVisible((androidx.databinding.ObservableBoolean)value);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        // Only field id 0 marks the container dirty and returns true. Any other id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        android.view.View.OnClickListener clickListener = null;
        androidx.databinding.ObservableBoolean visible = null;
        boolean visibleR = false;

        // Mask 0x7 covers every bit, so both fields are read on any pass. The boolean itself is
        // read only when visibility is dirty (0x5), and a null flag gives false. Example: after a
        // visible change alone, flags 0x1 pass 0x5 but not 0x6, so the label's listener is left as
        // it is.
        if ((dirtyFlags & 0x7L) != 0) {
                // read clickListener
                clickListener = this.clickListener;
                // read visible
                visible = this.visible;


                if ((dirtyFlags & 0x5L) != 0 && visible != null) {

                        // read visible.get()
                        visibleR = visible.get();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A missing flag reaches here as false.
            container.setVisibility(util.VisibilityUtils.toVisibility(visibleR));
        }
        // Mask 0x6 is the listener bit or the everything bit; the stored listener is applied as
        // is, even if null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.label.setOnClickListener(clickListener);
        }
    }

}
