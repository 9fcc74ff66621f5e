/*
 * Binds a QuizViewModel to the quiz screen: the question text and answer list, a progress bar
 * showing question number out of count, loading visibility, the feedback title and click handlers.
 * The seven observable sources are registered under local field ids 0 to 6: question,
 * answersVisible, questionCount, loaded, the view model itself, progressText and questionNumber. A
 * change to one of them reaches onFieldChange, which sets dirty bit 1 << id. executeBindings takes
 * and clears the bits under the lock, re-reads and re-registers only the sources whose mask is
 * hit, and updates only the views tied to them. A new view model sets bit 16, which every mask
 * includes, so it refreshes everything except the content descriptions.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.list.HtmlTextBinder;
import app.list.ItemEvents;

import util.VisibilityUtils;
import adapters.TextBindingAdapter;
import quiz.AnswerListBindingAdapter;

import com.quarator.bbcle.logic.dataaccess.quiz.model.Answer;
import com.quarator.bbcle.logic.dataaccess.quiz.model.Question;
import com.quarator.bbcle.ui.quiz.viewmodel.QuizViewModel;

import uk.co.quarator.learningenglish.R;

import java.util.List;

public class QuizBindingImpl extends QuizBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout container;
    private final ProgressBar progressBar;
    private final ProgressBar progressIndicator;
    private final FrameLayout closeContainer;
    private final ImageView closeButton;
    private final TextView checkButton;
    private final LinearLayout buttonLayout;
    private final TextView questionText;
    /**
     * Dirty bits: 1 question, 2 enabled, 4 max, 8 loading, 16 view model, 32 feedback text, 64
     * progress, 128 full rebind. The field starts with every bit set, and the invalidateAll() call in the
     * constructor replaces that with 128.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // toolbar and message_view carry ids but no binding expressions; they are mapped to slots
        // 11 and 12 so the base constructor can receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.message_view, 12);
    }

    public QuizBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array: slots 0 to 10 are bound views and slots 11 and 12
        // come from sViewsWithIds, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, QuizBindingImpl.sIncludes, QuizBindingImpl.sViewsWithIds));
    }

    private QuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, ids 0 to 6, which onFieldChange dispatches.
        super(bindingComponent, root, 7, (RecyclerView) bindings[9], (CoordinatorLayout) bindings[12], (FrameLayout) bindings[4], (TextView) bindings[7], (Toolbar) bindings[11]);
        this.recyclerView.setTag((Object) null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag((Object) null);
        this.progressIndicator = (ProgressBar) bindings[10];
        this.progressIndicator.setTag((Object) null);
        this.closeContainer = (FrameLayout) bindings[2];
        this.closeContainer.setTag((Object) null);
        this.closeButton = (ImageView) bindings[3];
        this.closeButton.setTag((Object) null);
        this.checkButton = (TextView) bindings[5];
        this.checkButton.setTag((Object) null);
        this.buttonLayout = (LinearLayout) bindings[6];
        this.buttonLayout.setTag((Object) null);
        this.questionText = (TextView) bindings[8];
        this.questionText.setTag((Object) null);
        this.contentContainer.setTag((Object) null);
        this.titleView.setTag((Object) null);
        setRootTag(root);
        // Sets the full-rebind bit 128 so the first pass sets every view, including the content
        // descriptions.
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change to the whole object, marks bit 16; any other field id returns
     * false, so the change is reported as not handled.
     */
    private boolean onChangeViewModel(QuizViewModel modelViewModel, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Marks bit 64, which masks 208 use to refresh the progress value.
     */
    private boolean onChangeProgress(ObservableField<Integer> modelProgress, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Marks bit 32, which mask 176 uses to refresh titleView.
     */
    private boolean onChangeFeedbackText(ObservableField<String> modelFeedbackText, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Marks bit 8, which mask 152 uses for the visibility and enabled state driven by loaded.
     */
    private boolean onChangeLoading(ObservableBoolean modelLoading, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Marks bit 4, which mask 148 uses for the progress bar maximum.
     */
    private boolean onChangeMax(ObservableField<Integer> modelMax, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Marks bit 1, which mask 145 uses for the answer list and question text.
     */
    private boolean onChangeQuestion(ObservableField<Question> modelQuestion, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Marks bit 2, which mask 146 uses for contentContainer visibility.
     */
    private boolean onChangeEnabled(ObservableField<Boolean> modelEnabled, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the bits and resetting them under the lock means a change that arrives during
            // this pass sets bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        long dirtyFlags2 = dirtyFlags;
        // The field is read once so the whole pass uses the same view model even if setViewModel
        // runs meanwhile.
        QuizViewModel quizViewModel = this.viewModel;
        // These defaults apply when the view model or an observable is null: no answers, null
        // text, zero max and progress, and loaded false.
        ObservableField<Question> modelQuestion = null;
        ObservableField<Boolean> modelEnabled = null;
        Question question = null;
        ObservableField<Integer> modelMax = null;
        List<Answer> answers = null;
        ObservableBoolean modelLoading = null;
        boolean modelLoadingGet = false;
        String questionFormatted = null;
        String feedbackTextGet = null;
        boolean modelLoadingGetNot = false;
        ObservableField<String> modelFeedbackText = null;
        ObservableField<Integer> modelProgress = null;
        View.OnClickListener modelCloseHandler = null;
        View.OnClickListener modelCheckHandler = null;
        ItemEvents<Answer> modelQuestionAnswers = null;
        boolean modelEnabledGetVisible = false;
        int modelProgressGet = 0;
        int modelMaxGet = 0;
        // 145 = 128 + 16 + 1, so a full rebind, a new view model or a question change lands here;
        // answerClickEvent is read alongside because it goes to the answer list.
        if ((dirtyFlags2 & 145) != 0) {
            if (quizViewModel != null) {
                modelQuestion = quizViewModel.question;
                modelQuestionAnswers = quizViewModel.answerClickEvent;
            }
            // Re-registering id 0 moves the listener onto the current question field and drops the
            // one from any earlier model; a null field just unregisters.
            updateRegistration(0, modelQuestion);
            if (modelQuestion != null) {
                question = modelQuestion.get();
            }
            if (question != null) {
                answers = question.getAnswers();
                questionFormatted = question.getQuestionFormatted();
            }
        }
        if ((dirtyFlags2 & 146) != 0) {
            if (quizViewModel != null) {
                modelEnabled = quizViewModel.answersVisible;
            }
            updateRegistration(1, modelEnabled);
            // A null field or a null value both unbox to false.
            modelEnabledGetVisible = ViewDataBinding.safeUnbox(modelEnabled != null ? modelEnabled.get() : null);
        }
        // The click handlers are plain fields, not observables, so only bits 128 and 16 refresh
        // them.
        if ((dirtyFlags2 & 144) != 0 && quizViewModel != null) {
            modelCheckHandler = quizViewModel.checkClickListener;
            modelCloseHandler = quizViewModel.closeClickListener;
        }
        if ((dirtyFlags2 & 148) != 0) {
            if (quizViewModel != null) {
                modelMax = quizViewModel.questionCount;
            }
            updateRegistration(2, modelMax);
            // A null count unboxes to 0, which leads to setMax(0).
            modelMaxGet = ViewDataBinding.safeUnbox(modelMax != null ? modelMax.get() : null);
        }
        if ((dirtyFlags2 & 152) != 0) {
            if (quizViewModel != null) {
                modelLoading = quizViewModel.loaded;
            }
            updateRegistration(3, modelLoading);
            if (modelLoading != null) {
                modelLoadingGet = modelLoading.get();
            }
            // The negation drives progressIndicator: loaded false, including a null model, gives
            // it toVisibility(true) and gives progressBar and buttonLayout toVisibility(false).
            modelLoadingGetNot = !modelLoadingGet;
        }
        if ((dirtyFlags2 & 176) != 0) {
            if (quizViewModel != null) {
                // The text comes from progressText and is bound to titleView.
                modelFeedbackText = quizViewModel.progressText;
            }
            updateRegistration(5, modelFeedbackText);
            if (modelFeedbackText != null) {
                feedbackTextGet = modelFeedbackText.get();
            }
        }
        if ((dirtyFlags2 & 208) != 0) {
            if (quizViewModel != null) {
                modelProgress = quizViewModel.questionNumber;
            }
            updateRegistration(6, modelProgress);
            // A null question number unboxes to 0.
            modelProgressGet = ViewDataBinding.safeUnbox(modelProgress != null ? modelProgress.get() : null);
        }
        if ((dirtyFlags2 & 145) != 0) {
            // Both adapters are called even when question is null, receiving null answers and null
            // text.
            AnswerListBindingAdapter.bindAnswers(this.recyclerView, answers, modelQuestionAnswers);
            HtmlTextBinder.setHtmlText(this.questionText, questionFormatted);
        }
        // content descriptions are only set on a full rebind
        if ((128 & dirtyFlags2) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            // The check button description joins the quiz_check_button string with " Button"; for
            // example a string Check gives "Check Button".
            this.progressBar.setContentDescription("Progress Bar");
            this.closeButton.setContentDescription("Close Button");
            this.checkButton.setContentDescription(this.checkButton.getResources().getString(R.string.quiz_check_button) + " Button");
        }
        if ((148 & dirtyFlags2) != 0) {
            // The maximum is set before the progress below, so a ProgressBar that clamps progress
            // to its max checks the value against the new maximum and not the old one.
            this.progressBar.setMax(modelMaxGet);
        }
        if ((208 & dirtyFlags2) != 0) {
            this.progressBar.setProgress(modelProgressGet);
        }
        if ((dirtyFlags2 & 152) != 0) {
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(modelLoadingGet));
            this.progressIndicator.setVisibility(VisibilityUtils.toVisibility(modelLoadingGetNot));
            this.buttonLayout.setVisibility(VisibilityUtils.toVisibility(modelLoadingGet));
            // contentContainer's enabled state follows loaded, while its visibility comes from
            // answersVisible further down.
            this.contentContainer.setEnabled(modelLoadingGet);
        }
        if ((dirtyFlags2 & 144) != 0) {
            // The close handler goes on the container around the close button, and the check
            // handler goes on contentContainer.
            this.closeContainer.setOnClickListener(modelCloseHandler);
            this.contentContainer.setOnClickListener(modelCheckHandler);
        }
        if ((dirtyFlags2 & 146) != 0) {
            // The answersVisible value sets visibility and may override visibility left by earlier
            // bindings on this container.
            this.contentContainer.setVisibility(VisibilityUtils.toVisibility(modelEnabledGetVisible));
        }
        if ((dirtyFlags2 & 176) != 0) {
            TextBindingAdapter.setText(this.titleView, feedbackTextGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are replaced rather than ORed: 128 alone passes every mask and also enables
            // the content-description step.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Any set bit, including one from a change that is still waiting for executeBindings,
            // counts as pending.
            if (this.mDirtyFlags != 0L) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration, and each case sets dirty bit 1 <<
        // id.
        switch (localFieldId) {
            case 0:
                return onChangeQuestion((ObservableField) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableField) object, fieldId);
            case 2:
                return onChangeMax((ObservableField) object, fieldId);
            case 3:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((QuizViewModel) object, fieldId);
            case 5:
                return onChangeFeedbackText((ObservableField) object, fieldId);
            case 6:
                return onChangeProgress((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    public void setViewModel(QuizViewModel viewModel) {
        // Registers the model as local field 4 before storing it, so a whole-object change
        // notification from the model later sets bit 16.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        // 17 is the variable id that setVariable matches.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a matching id with a value that is not a QuizViewModel fails
        // at the cast.
        if (17 != variableId) {
            return false;
        }
        setViewModel((QuizViewModel) variable);
        return true;
    }
}
