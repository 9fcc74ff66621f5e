/*
 * Binds one answer row. The answer supplies the title text and the row's selected state, the color
 * value sets the title's text color, and a click on the row passes the current answer to the
 * presenter. Setters and setVariable record each change as a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits, clears them under the lock, and updates only the
 * views whose inputs changed. invalidateAll sets the everything bit, so the first pass also
 * installs the row's click listener and background.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import uk.co.quarator.learningenglish.R;

public class AnswerItemBinding extends app.binding.AnswerItemBaseBinding implements click.ClickListener.ItemClickCallback {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // dirty flags: 0x1 answer, 0x2 presenter, 0x4 colorRes, 0x8 everything
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Stores the color and marks bit 0x4 so the next pass recolors the title. The value reaches
     * setTextColor unchanged after unboxing, so it must already be a packed color int.
     */
    public void setColorRes(Integer ColorRes) {
    this.colorRes = ColorRes;
    synchronized(this){
            mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
    }
    // binding listeners;
    private final android.view.View.OnClickListener mCallback3;

    public AnswerItemBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Maps the layout's two views into an array: the root row at index 0 and the title at
        // index 1. No included layouts and no views looked up by id are involved.
        this(component, root, mapBindings(component, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private AnswerItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Passes zero local fields: none of this row's variables is observable, so nothing is
        // registered for change callbacks.
        super(component, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // views
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new click.ClickListener(this, 1);
        // Replaces the initial -1 with only the everything bit 0x8. Every mask tested in
        // executeBindings includes 0x8, so the first pass still writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the everything bit, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
            // Ids 10, 15 and 4 route to the answer, presenter and color setters. Any other id
            // returns false, telling the caller this layout has no such variable.
            if (10 == variableId) {
                setAnswer((com.quarator.bbcle.logic.dataaccess.quiz.model.Answer)value);
            }
            else if (15 == variableId) {
                setPresenter((app.list.ItemEvents)value);
            }
            else if (4 == variableId) {
                setColorRes((java.lang.Integer)value);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observable here, so every field change is ignored and triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under one lock. A setter that runs during the pass then
        // sets fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String answerTitle = null;
        // read answer
        com.quarator.bbcle.logic.dataaccess.quiz.model.Answer answer = this.answer;
        // read colorRes
        Integer colorRes = this.colorRes;
        int colorResInt = 0;
        boolean answerHighlight = false;

        // Mask 0x9 is the answer bit or the everything bit; a null answer leaves the title null
        // and the highlight false. Example: after only setAnswer, flags are 0x1, so 0x1 & 0x9 is
        // nonzero and the title and highlight are read, while 0x1 & 0xc is zero and the color is
        // left alone.
        if ((dirtyFlags & 0x9L) != 0 && answer != null) {
                answerTitle = answer.getTitle();
                // read answer.highlight
                answerHighlight = answer.isHighlight();
        }
        // Mask 0xc is the color bit or the everything bit; safeUnbox turns a null Integer into 0.
        if ((dirtyFlags & 0xcL) != 0) {
                // read colorRes.intValue()
                colorResInt = safeUnbox(colorRes);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The click listener and the background depend on no variable, so they are set only on
            // the everything pass.
            mboundView0.setOnClickListener(mCallback3);
            android.graphics.drawable.Drawable background = 
                resources.DrawableResolver.getDrawable(mboundView0.getContext(), R.drawable.bg_answer_selector);
            adapters.BackgroundBindingAdapter.setBackground(this.mboundView0, background);
        }
        // Selected state and title are written together because both come only from the answer.
        if ((dirtyFlags & 0x9L) != 0) {

            mboundView0.setSelected(answerHighlight);
            adapters.TextBindingAdapter.setText(this.titleLabel, answerTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.titleLabel.setTextColor(colorResInt);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // answer
        com.quarator.bbcle.logic.dataaccess.quiz.model.Answer answer = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        app.list.ItemEvents presenter = null;
        // Reads the fields at click time, so the presenter gets whatever answer is bound at that
        // moment, possibly null. With no presenter, the click is dropped.
        answer = this.answer;
        presenter = this.presenter;


        presenterJavaLangObjectNull = (presenter) != null;
        if (presenterJavaLangObjectNull) {


            presenter.emitPrimary(answer);
        }
    }
    // Setters
    public void setAnswer(com.quarator.bbcle.logic.dataaccess.quiz.model.Answer Answer) {
        // Each setter stores its value, sets its own dirty bit under the lock, notifies the same
        // property id that setVariable uses, then requests a rebind.
        this.answer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * The presenter bit 0x2 is part of no mask in executeBindings, so a new presenter redraws
     * nothing; it is read only when the row is clicked.
     */
    public void setPresenter(app.list.ItemEvents Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

}
