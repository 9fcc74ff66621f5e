/*
 * Drives a multiple-choice quiz. loadQuiz stores the id and lesson name and starts a repository
 * request whose result reaches setQuizResponse, which builds Answer objects for every question and
 * shows the first one. An answer click highlights one choice, Check shows feedback in a snackbar,
 * and Next dismisses it and moves on, or after the last question hands the whole response to the
 * result router. questionIndex, selectedIndex, selectedAnswer and feedbackShown carry state
 * between these steps. Check therefore expects a prior selection, and setBinding must have run
 * before any selection or feedback, since both touch the binding.
 */
package com.quarator.bbcle.ui.quiz.viewmodel;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.quiz.model.Answer;
import com.quarator.bbcle.logic.dataaccess.quiz.model.Question;
import com.quarator.bbcle.logic.dataaccess.quiz.model.Quiz;
import com.quarator.bbcle.logic.dataaccess.quiz.model.QuizResponse;
import com.quarator.bbcle.ui.quiz.view.QuizActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.binding.QuizBinding;
import app.list.ItemEvents;
import app.quiz.repository.QuizRepository;
import quiznavigation.QuizNavigator;
import app.quiz.QuizResultRouter;
import app.ui.snackbar.SnackbarHelper;

import uk.co.quarator.learningenglish.R;

public class QuizViewModel extends BaseViewModel {
    private final QuizNavigator navigator;
    private final QuizRepository repository;
    private final QuizResultRouter resultRouter;

    private QuizBinding binding;
    private final QuizActivity activity;
    private Snackbar feedbackSnackbar;

    private int questionIndex = 0;
    /**
     * Position of the highlighted answer in the current question; it also indexes that question's
     * raw feedback list.
     */
    private int selectedIndex;
    private Answer selectedAnswer;
    /**
     * True from Check until Next; while it is set, answer clicks are ignored, so the selection
     * cannot change under the shown feedback.
     */
    private boolean feedbackShown;

    public final ObservableList<Answer> answers = new ObservableArrayList<>();
    public final ObservableField<Question> question = new ObservableField<>();
    public final ObservableField<String> progressText = new ObservableField<>();
    public final ObservableField<Boolean> answersVisible = new ObservableField<>();
    public final ObservableField<Integer> questionNumber = new ObservableField<>();
    public final ObservableField<Integer> questionCount = new ObservableField<>();

    public final ItemEvents<Answer> answerClickEvent = new ItemEvents<>();
    /**
     * Close goes through onRetryClick, which only asks the navigator to close.
     */
    public final View.OnClickListener closeClickListener = this::onRetryClick;
    public final View.OnClickListener checkClickListener = this::onCheckClicked;
    public final View.OnClickListener nextClickListener = this::onNextClicked;

    private String quizId;
    private String lessonName;

    private QuizResponse quizResponse;
    public Quiz quiz;

    /**
     * The answer-click subscription is made once here, so every primary click from
     * answerClickEvent reaches onAnswerSelected for the model's lifetime.
     */
    public QuizViewModel(QuizNavigator navigator,
                         QuizRepository repository,
                         QuizResultRouter resultRouter,
                         QuizActivity activity) {
        this.navigator = navigator;
        this.repository = repository;
        this.resultRouter = resultRouter;
        this.activity = activity;
        subscribeToAnswers();
    }

    /**
     * The snackbar message is the question's raw feedback entry at selectedIndex, not the
     * tag-stripped Answer feedback. The correctness flag and nextClickListener are passed to the
     * snackbar helper.
     */
    private void showFeedback() {
        question.get().getAnswers().get(selectedIndex).setShowFeedback(true);
        question.notifyChange();
        View view = activity.getLayoutInflater().inflate(R.layout.quiz_snackbar, null);
        quiz.getQuestions().get(questionIndex).getAnswers().get(selectedIndex).setSelected(true);
        feedbackShown = true;
        feedbackSnackbar = SnackbarHelper.makeSnackbar(binding.coordinatorLayout, view, question.get().getFeedback().get(selectedIndex), selectedAnswer.isCorrect, nextClickListener);
        feedbackSnackbar.show();
    }

    private void close() {
        navigator.close();
    }

    private void subscribeToAnswers() {
        answerClickEvent.getPrimaryClicks().subscribe(this::onAnswerSelected);
    }

    /**
     * One Answer is built per feedback entry, so the feedback list sets the count. Option i is
     * found through the i-th options key and counts as correct only when its value reads as the
     * integer 1. Example: keys "cat" and "dog" with values 0 and 1 give ids "0" and "1", titles
     * "cat" and "dog", and only "dog" correct.
     */
    private void processQuizResponse() {
        for (Question question : quizResponse.getData().getQuestions()) {
            List<Answer> answerList = new ArrayList<>();
            for (int i = 0; i < question.getFeedback().size(); i++) {
                Answer answer = new Answer();
                boolean isCorrect = question.getOptions().get(question.getOptionsKeys().get(i)).getAsInt() == 1;
                answer.setId(String.valueOf(i));
                answer.setCorrect(isCorrect);
                answer.setHighlight(false);
                // strip HTML tags from the feedback text
                answer.setFeedback(question.getFeedback().get(i).replaceAll("\\<.*?>", ""));
                answer.setTitle(question.getOptionsKeys().get(i));
                answerList.add(answer);
            }
            question.setAnswers(answerList);
        }
        quiz = quizResponse.getData();
        quiz.setQuestions(quizResponse.getData().getQuestions());
        // questionCount is set before showCurrentQuestion because the progress text reads it.
        questionCount.set(quizResponse.getData().getQuestions().size());
        showCurrentQuestion();
        // Loading is marked finished only after the first question has been placed in the
        // observable fields.
        finishLoading();
    }

    private void onCheckClicked(View view) {
        showFeedback();
    }

    private void onNextClicked(View view) {
        advanceQuestion();
    }

    /**
     * Once created, the snackbar field is never reset, so this guard only blocks Next before the
     * first Check.
     */
    private void advanceQuestion() {
        if (feedbackSnackbar != null) {
            feedbackShown = false;
            feedbackSnackbar.dismiss();
            questionIndex++;
            if (questionIndex < quiz.getQuestions().size()) {
                showCurrentQuestion();
            } else {
                // With five questions, the fifth Next raises questionIndex to 5, which fails the
                // bound check and routes to the results.
                resultRouter.showQuizResult(quizResponse, lessonName);
            }
        }
    }

    /**
     * Matching is by id, which is the answer's position as a string. The match is highlighted and
     * recorded as the selection, and every other answer is un-highlighted. The whole list is
     * redrawn because the highlight flags live on the models.
     */
    private void onAnswerSelected(Answer answer) {
        if (!feedbackShown) {
            for (int i = 0; i < question.get().getAnswers().size(); i++) {
                if (answer.getId().equals(question.get().getAnswers().get(i).getId())) {
                    question.get().getAnswers().get(i).setHighlight(true);
                    selectedAnswer = question.get().getAnswers().get(i);
                    selectedIndex = i;
                } else {
                    question.get().getAnswers().get(i).setHighlight(false);
                }
            }
            answersVisible.set(true);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * answersVisible is reset for each new question and turns true again on the next selection.
     * The answer list's contents are replaced rather than the list itself, because answers is
     * final and observers watch its contents. Example: questionIndex 0 with questionCount 5 gives
     * "Question 1 of 5".
     */
    private void showCurrentQuestion() {
        answersVisible.set(false);
        question.set(quiz.getQuestions().get(questionIndex));
        answers.clear();
        answers.addAll(question.get().getAnswers());
        questionNumber.set(questionIndex + 1);
        progressText.set("Question " + questionNumber.get() + " of " + questionCount.get());
    }

    private void onRetryClick(View view) {
        close();
    }

    public void setBinding(QuizBinding binding) {
        this.binding = binding;
    }

    /**
     * Processing runs at once and needs no binding, so a response can arrive before setBinding.
     */
    public void setQuizResponse(QuizResponse quizResponse) {
        this.quizResponse = quizResponse;
        processQuizResponse();
    }

    /**
     * The id and lesson name must be stored before startLoading, because its override starts the
     * request with quizId.
     */
    public void loadQuiz(String id, String lessonName) {
        this.quizId = id;
        this.lessonName = lessonName;
        startLoading();
    }

    /**
     * The base start runs first; then setQuizResponse receives a success and handleError a
     * failure. No thread is chosen here, so results arrive on whatever thread the repository
     * delivers them.
     */
    @Override
    protected void startLoading() {
        super.startLoading();
        repository.getQuiz(quizId)
                .subscribe(this::setQuizResponse, this::handleError);
    }
}
