/*
 * Binds one history row to a History object. The history and clickHandler setters store their
 * values, mark bits in dirtyFlags and request a rebind. executeBindings later reads the marked
 * bits and pushes the titles, visit date, video flag and quiz score into eight mapped views. Row
 * clicks go through mCallback1, which is built with this binding as its ItemClickCallback, to
 * onItemClick. onItemClick reads the current fields at click time rather than at bind time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HistoryItemBinding extends HistoryItemBaseBinding implements click.ClickListener.ItemClickCallback {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sparseIncludes = null;
    private final android.widget.TextView dateLabel;

    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final android.widget.LinearLayout quizContainer;
    private final android.widget.TextView quizScore;
    private final android.widget.LinearLayout rowContainer;
    private final TextView historyTitle;
    private final TextView lessonTitle;

    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks a new history, 0x2 a new click handler and 0x4 a full rebind. The field starts
     * as -1 with every bit set, but the constructor's invalidateAll replaces that with 0x4 before
     * any binding pass.
     */
    private long dirtyFlags = -1;
    public HistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root layout and returns an array of eight views, in the slot order
        // that the private constructor casts them from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sparseIncludes));
    }
    /**
     * Slots 0 to 7 are cast to the row container, the two icons, the two titles, the date label,
     * the quiz container and the score. setTag(null) clears each view's tag once it is taken, and
     * setRootTag records this binding on the root.
     */
    private HistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rowContainer = (android.widget.LinearLayout) bindings[0];
        this.rowContainer.setTag(null);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[2];
        this.rightIcon.setTag(null);
        this.lessonTitle = (android.widget.TextView) bindings[3];
        this.lessonTitle.setTag(null);
        this.historyTitle = (android.widget.TextView) bindings[4];
        this.historyTitle.setTag(null);
        this.dateLabel = (android.widget.TextView) bindings[5];
        this.dateLabel.setTag(null);
        this.quizContainer = (android.widget.LinearLayout) bindings[6];
        this.quizContainer.setTag(null);
        this.quizScore = (android.widget.TextView) bindings[7];
        this.quizScore.setTag(null);
        setRootTag(root);
        // The listener is created once with this binding and id 1. It is attached to rowContainer
        // only in the 0x4 pass of executeBindings.
        mCallback1 = new click.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * This overwrites the flags rather than ORing them, so any pending history or handler bits are
     * dropped in favour of 0x4. That pass still rebinds everything, because both masks used by
     * executeBindings (0x5 and 0x4) include it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * No observable objects are registered here (the local field count is 0), so there are no
     * field changes to handle, and returning false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true while any bit is set, including the clickHandler bit 0x2 that executeBindings
     * never acts on.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 10 takes a History and id 7 an ItemEvents. A value of another type fails its cast with
     * ClassCastException. Any other id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setHistory((com.quarator.bbcle.logic.dataaccess.history.model.History) variable);
        }
        else if (7 == variableId) {
            setClickHandler((app.list.ItemEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHistory(com.quarator.bbcle.logic.dataaccess.history.model.History History) {
        this.history = History;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, but no view reads the handler during binding. onItemClick fetches
     * this.clickHandler when a click arrives, so a new handler takes effect without a binding
     * pass.
     */
    public void setClickHandler(app.list.ItemEvents ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing the flags under the lock means a setter called during this
        // pass sets fresh bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.quarator.bbcle.logic.dataaccess.history.model.History historyData = history;
        java.lang.String lessonTitleGetLessonTitle = null;
        java.lang.Boolean historyDataGetVideo = null;
        java.lang.String historyDataGetHistoryTitle = null;
        boolean historyDataGetVideoAndroidDatabindingViewDataBindingSafeUnboxHistoryDataGetVideo = false;
        boolean historyDataGetVideoNot = false;
        java.lang.String historyDataGetDateVisited = null;
        java.lang.String dateLabelResourcesGetStringMyLearningHistoryLastVisitedHistoryDataGetDateVisited = null;
        boolean historyDataQuizScoreNotNull = false;
        java.lang.String historyDataQuizScore = null;

        // Runs for a new history (0x1) or a full rebind (0x4). With a null history every read
        // stays null: the titles and score are bound as null and the video flag unboxes to false.
        if ((dirtyFlags & 0x5L) != 0) {



                // Example: if video is null, safeUnbox gives false, so leftIcon gets
                // toVisibility(false) and rightIcon gets toVisibility(true). The date text is the
                // last-visited string resource followed by dateVisited, and Java concatenation
                // turns a null date into the text "null".
                if (historyData != null) {
                    // read historyData.lessonTitle
                    lessonTitleGetLessonTitle = historyData.getLessonTitle();
                    // read historyData.video
                    historyDataGetVideo = historyData.getVideo();
                    // read historyData.historyTitle
                    historyDataGetHistoryTitle = historyData.getHistoryTitle();
                    // read historyData.dateVisited
                    historyDataGetDateVisited = historyData.getDateVisited();
                    // read historyData.quizScore
                    historyDataQuizScore = historyData.getQuizScore();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(historyData.video)
                historyDataGetVideoAndroidDatabindingViewDataBindingSafeUnboxHistoryDataGetVideo = androidx.databinding.ViewDataBinding.safeUnbox(historyDataGetVideo);
                // read dateLabel.getResources().getString(R.string.my_learning_history_last_visited) + historyData.dateVisited
                dateLabelResourcesGetStringMyLearningHistoryLastVisitedHistoryDataGetDateVisited = dateLabel.getResources().getString(uk.co.quarator.learningenglish.R.string.my_learning_history_last_visited) + historyDataGetDateVisited;
                // historyData.quizScore != null
                historyDataQuizScoreNotNull = (historyDataQuizScore) != (null);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!historyData.video)
                historyDataGetVideoNot = androidx.databinding.ViewDataBinding.safeUnbox(!historyDataGetVideoAndroidDatabindingViewDataBindingSafeUnboxHistoryDataGetVideo);
        }
        // Only the full-rebind bit attaches the click listener, so it is set after construction or
        // invalidateAll and not on each history change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rowContainer.setOnClickListener(mCallback1);
        }
        // leftIcon and rightIcon always get opposite visibility flags. quizContainer's flag is
        // true only when quizScore is non-null, while quizScore's text is still set to the value
        // even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {

            this.leftIcon.setVisibility(util.VisibilityUtils.toVisibility(historyDataGetVideoAndroidDatabindingViewDataBindingSafeUnboxHistoryDataGetVideo));
            this.rightIcon.setVisibility(util.VisibilityUtils.toVisibility(historyDataGetVideoNot));
            adapters.TextBindingAdapter.setText(this.lessonTitle, lessonTitleGetLessonTitle);
            adapters.TextBindingAdapter.setText(this.historyTitle, historyDataGetHistoryTitle);
            adapters.TextBindingAdapter.setText(this.dateLabel, dateLabelResourcesGetStringMyLearningHistoryLastVisitedHistoryDataGetDateVisited);
            this.quizContainer.setVisibility(util.VisibilityUtils.toVisibility(historyDataQuizScoreNotNull));
            adapters.TextBindingAdapter.setText(this.quizScore, historyDataQuizScore);
        }
    }
    /**
     * position and clickedView are not used. The current history, which may be null, is passed to
     * emitPrimary only when a click handler has been set, so clicks before setClickHandler do
     * nothing.
     */
    @Override
    public final void onItemClick(int position, android.view.View clickedView) {
            // clickHandler
            app.list.ItemEvents clickHandler = this.clickHandler;
            // history
            com.quarator.bbcle.logic.dataaccess.history.model.History history = this.history;
            // clickHandler != null
            boolean clickHandlerJavaLangObjectNull = false;



            clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {


                clickHandler.emitPrimary(history);
            }
    }
}
