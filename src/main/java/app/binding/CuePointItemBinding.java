/*
 * Binds one transcription cue point row. The cue point supplies the label text and decides whether
 * the label uses the highlight color or white, and a click on the container hands the current cue
 * point to the presenter. Setters mark dirty bits and request a rebind; executeBindings snapshots
 * and clears them, then writes only the views whose inputs changed. The click listener is attached
 * once, on the everything pass started by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import uk.co.quarator.learningenglish.R;

public class CuePointItemBinding extends app.binding.CuePointBaseBinding implements click.ClickListener.ItemClickCallback {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // dirty flags: 0x1 presenter, 0x2 cuePoint, 0x4 everything
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.TextView label;
    /**
     * Presenter bit 0x1 is part of no mask in executeBindings, so changing the presenter redraws
     * nothing; it is read only when the row is clicked.
     */
    public void setPresenter(app.list.ItemEvents Presenter) {
    this.presenter = Presenter;
    synchronized(this){
            mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
    }
    /**
     * Marks bit 0x2, which together with the everything bit 0x4 makes the 0x6 mask for the label's
     * text and color.
     */
    public void setCuePoint(com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint CuePoint) {
    this.cuePoint = CuePoint;
    synchronized(this){
            mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
    }
    // binding listeners;
    private final android.view.View.OnClickListener mCallback0;

    public CuePointItemBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Maps two views: the container at index 0 and the label at index 1.
        this(component, root, mapBindings(component, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private CuePointItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields: neither variable is observable, so onFieldChange has no case to
        // handle.
        super(component, root, 0
            );
        // views
        container = (android.widget.LinearLayout) bindings[0];
        container.setTag(null);
        label = (android.widget.TextView) bindings[1];
        label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new click.ClickListener(this, 1);
        // Requests the first pass with everything dirty.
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
            // 4L is the everything bit 0x4. All three masks in executeBindings include it, so the
            // first pass attaches the listener and fills the label.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
            // Ids 1 and 10 route to the presenter and cue point setters; other ids return false.
            if (1 == variableId) {
                setPresenter((app.list.ItemEvents)value);
            }
            else if (10 == variableId) {
                setCuePoint((com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint)value);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during the pass triggers a new
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        int labelTextColor = 0;
        java.lang.String cuePointText = null;
        boolean cuePointHighlight = false;
        // read cuePoint
        com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint cuePoint = this.cuePoint;

        // Mask 0x6 is the cue point bit or the everything bit. A null cue point gives null text
        // and no highlight, so the label color falls back to white. Example: a highlighted cue
        // point picks R.color.highlightCuePoint, resolved through the label's context into a color
        // int.
        if ((dirtyFlags & 0x6L) != 0) {

                if (cuePoint != null) {
                    // read cuePoint.highlight
                    cuePointHighlight = cuePoint.isHighlight();
                    // read cuePoint.text
                    cuePointText = cuePoint.getText();
                }


                if ((dirtyFlags & 0x6L) != 0) {
                    if(cuePointHighlight) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // cuePoint.highlight ? @color/highlightCuePoint : @android:color/white
                labelTextColor = getColorFromResource(label, cuePointHighlight ? R.color.highlightCuePoint : 
                    (android.R.color.white));
        }
        // The click listener depends on no variable, so it is set only on the everything pass.
        if ((dirtyFlags & 0x4L) != 0) {

            container.setOnClickListener(mCallback0);
        }
        // Text and color are written together because both come only from the cue point.
        if ((dirtyFlags & 0x6L) != 0) {

            adapters.TextBindingAdapter.setText(this.label, cuePointText);
            this.label.setTextColor(labelTextColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        app.list.ItemEvents presenter = null;
        // cuePoint
        com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint cuePoint = null;
        // Fields are read at click time, so the presenter gets whatever cue point is bound at that
        // moment, possibly null. With no presenter, the click is ignored.
        presenter = this.presenter;
        cuePoint = this.cuePoint;


        presenterJavaLangObjectNull = (presenter) != null;
        if (presenterJavaLangObjectNull) {


            presenter.emitPrimary(cuePoint);
        }
    }

}
