/*
 * Shows the result of one answered quiz question: a coloured result title, the question and
 * feedback rendered as HTML, the selected answer on a background marking it right or wrong, and
 * the correct answer. setQuestion stores the question, sets dirty bit 1 and requests a rebind;
 * invalidateAll, called at the end of construction, sets bit 4. executeBindings consumes those
 * bits and rewrites all nine views together whenever either is set. The event handler is stored
 * but is not read while binding.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BackgroundBindingAdapter;
import adapters.TextBindingAdapter;
import app.list.HtmlTextBinder;
import app.list.ItemEvents;
import com.quarator.bbcle.logic.dataaccess.quiz.model.Question;
import resources.DrawableResolver;
import uk.co.quarator.learningenglish.R;
import util.VisibilityUtils;

/**
 * Extends the QuestionItemBinding class to add required View fields used in the layout.
 */
public class QuestionResultBinding extends QuestionItemBinding {

    private final LinearLayout answerContainer;
    private final TextView answerText;
    private final TextView correctAnswerText;
    private final LinearLayout feedbackContainer;
    private final TextView feedbackText;
    private final TextView feedbackTitleText;
    private final LinearLayout containerLayout;
    private final TextView questionText;
    private final TextView resultTitleText;
    /**
     * The all-ones start value is replaced by bit 4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Constructor for generated subclass
     * @param bindingComponent The binding component responsible for the data binding.
     * @param view The inflated view to which data is bound to.
     */
    public QuestionResultBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers the layout's nine views into an array indexed 0 to 8, each found
        // through its binding tag.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private QuestionResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        resultTitleText = (TextView) bindings[1];
        resultTitleText.setTag(null);
        questionText = (TextView) bindings[2];
        questionText.setTag(null);
        answerContainer = (LinearLayout) bindings[3];
        answerContainer.setTag(null);
        answerText = (TextView) bindings[4];
        answerText.setTag(null);
        feedbackText = (TextView) bindings[5];
        feedbackText.setTag(null);
        feedbackTitleText = (TextView) bindings[6];
        feedbackTitleText.setTag(null);
        feedbackContainer = (LinearLayout) bindings[7];
        feedbackContainer.setTag(null);
        correctAnswerText = (TextView) bindings[8];
        correctAnswerText.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first pass binds every view even before a question is set.
        invalidateAll();
    }

    /**
     * Processes the logic which should happen when binding data to this view.
     */
    @Override
    protected void executeBindings() {
        boolean questionCorrect = false;
        boolean questionWrong;
        String titleCorrectAnswer = null;
        String questionFormatted;
        String answerSelected;
        Drawable answerBackground;
        String feedbackSelected;
        String titleResult;
        int resultTextColor = 0;
        long dirtyFlagsLocal;
        // Snapshotting and zeroing the flags under the lock keeps a setQuestion call made during
        // binding from being lost.
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Question question = this.question;
        // Mask 5 is bit 1 (question set) or bit 4 (invalidateAll).
        long questionDirty = dirtyFlagsLocal & 5L;
        if (questionDirty == 0L) {
            questionFormatted = null;
            answerSelected = null;
            feedbackSelected = null;
            titleResult = null;
            answerBackground = null;
            questionWrong = false;
        } else {
            // With a null question, questionCorrect stays false and titleCorrectAnswer stays null,
            // so the row renders as a wrong answer with empty texts.
            if (question != null) {
                questionCorrect = question.isCorrect();
                titleCorrectAnswer = question.getTitleCorrectAnswer();
                answerSelected = question.getAnswerSelected();
                questionFormatted = question.getQuestionFormatted();
                titleResult = question.getTitleResult();
                feedbackSelected = question.getFeedbackSelected();
            } else {
                feedbackSelected = null;
                answerSelected = null;
                questionFormatted = null;
                titleResult = null;
            }
            if (questionDirty != 0L) {
                if (questionCorrect) {
                    dirtyFlagsLocal = dirtyFlagsLocal | 16L | 64L;
                } else {
                    dirtyFlagsLocal = dirtyFlagsLocal | 8L | 32L;
                }
            }
            // Example: a correct question gets bg_answer_correct_result, the answerCorrect colour
            // and hidden feedback views; a wrong one gets bg_answer_wrong_result, colorAccent and
            // visible feedback views.
            answerBackground = DrawableResolver.getDrawable(this.answerContainer.getContext(), questionCorrect ? R.drawable.bg_answer_correct_result : R.drawable.bg_answer_wrong_result);
            questionWrong = !questionCorrect;
            if (questionCorrect) {
                resultTextColor = getColorFromResource(this.resultTitleText, R.color.answerCorrect);
            } else {
                resultTextColor = getColorFromResource(this.resultTitleText, R.color.colorAccent);
            }
        }
        if ((dirtyFlagsLocal & 5L) != 0L) {
            TextBindingAdapter.setText(this.resultTitleText, titleResult);
            this.resultTitleText.setTextColor(resultTextColor);
            // Question and feedback texts go through HtmlTextBinder, while the other texts go
            // through TextBindingAdapter.
            HtmlTextBinder.setHtmlText(this.questionText, questionFormatted);
            BackgroundBindingAdapter.setBackground(this.answerContainer, answerBackground);
            TextBindingAdapter.setText(this.answerText, answerSelected);
            HtmlTextBinder.setHtmlText(this.feedbackText, feedbackSelected);
            this.feedbackTitleText.setVisibility(VisibilityUtils.toVisibility(questionWrong));
            this.feedbackContainer.setVisibility(VisibilityUtils.toVisibility(questionWrong));
            TextBindingAdapter.setText(this.correctAnswerText, titleCorrectAnswer);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the handler; it sets no dirty bit and requests no rebind, so changing it alone
     * never starts executeBindings.
     */
    public void setEventHandler(ItemEvents handler2) {
        this.handler = handler2;
    }

    /**
     * Bit 1 and property id 10 belong to the question; id 10 is also what setVariable maps here.
     */
    public void setQuestion(Question question) {
        this.question = question;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Variable id 10 goes to the question and 15 to the event handler; any other id returns
        // false.
        if (10 == variableId) {
            setQuestion((Question) object);
        } else {
            if (15 != variableId) {
                return false;
            }
            setEventHandler((ItemEvents) object);
        }
        return true;
    }
}
