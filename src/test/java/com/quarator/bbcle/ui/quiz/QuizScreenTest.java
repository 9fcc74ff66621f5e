/*
 * Starts the quiz activity with a view model injected through the test application, then steps
 * through a two-question quiz the way a user would: pick an answer, check, next. It checks that
 * each question shows only its own two answers, with the HTML stripped from their feedback. It
 * also checks that finishing reports the lesson id from the intent together with a score over
 * every question. The injector is a static field on the test application, so this test must set it
 * before building the activity.
 */
package com.quarator.bbcle.ui.quiz;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.quarator.bbcle.logic.dataaccess.quiz.model.Question;
import com.quarator.bbcle.logic.dataaccess.quiz.model.Quiz;
import com.quarator.bbcle.logic.dataaccess.quiz.model.QuizResponse;
import com.quarator.bbcle.ui.ScreensTestApp;
import com.quarator.bbcle.ui.quiz.view.QuizActivity;
import com.quarator.bbcle.ui.quiz.viewmodel.QuizViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.ActivityViewModelInjector;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApp.class)
public class QuizScreenTest {

    /**
     * Each question has two option keys with option values 1 and 0, and one feedback per answer.
     * The first feedback carries HTML tags, which the screen is expected to strip.
     */
    private static Question question(String title) {
        Question question = new Question();
        question.setTitle(title);
        question.setQuestion(title);
        question.setFeedback(Arrays.asList("<b>Right.</b>", "Wrong."));
        question.setOptionsKeys(Arrays.asList("yes", "no"));
        JsonObject options = new JsonObject();
        options.addProperty("yes", 1);
        options.addProperty("no", 0);
        question.setOptions(options);
        return question;
    }

    @Test
    public void eachQuestionShowsOnlyItsAnswersAndTheScoreCountsEveryQuestion() {
        Quiz quiz = new Quiz();
        quiz.setId("quiz-1");
        quiz.setQuestions(Arrays.asList(question("one"), question("two")));
        QuizResponse response = new QuizResponse();
        response.setData(quiz);
        List<String> results = new ArrayList<>();
        // This runs when the activity injects itself. The loader returns the same response for any
        // id, and the result callback records the lesson and the score text.
        ScreensTestApp.injector = instance -> {
            QuizActivity activity = (QuizActivity) instance;
            ActivityViewModelInjector.setViewModel(activity, new QuizViewModel(activity,
                    id -> Observable.just(response), (r, lesson) -> results.add(lesson + " " + r.getData().getQuizScoreAndQuestions()),
                    activity));
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class)
                .putExtra("EXTRA_QUIZ_ID", "quiz-1").putExtra("EXTRA_LESSON", "lesson-1");

        // setup takes the activity through create, start and resume, and the view model is
        // injected along the way.
        QuizActivity activity = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        // Flushes pending data binding so the bound views reflect the view model.
        activity.getBinding().executePendingBindings();
        QuizViewModel viewModel = activity.getViewModel();

        assertEquals("Question 1 of 2", viewModel.progressText.get());
        assertEquals(2, viewModel.answers.size());
        assertEquals("Right.", viewModel.answers.get(0).getFeedback());
        // first question right, second wrong
        viewModel.answerClickEvent.emitPrimary(viewModel.answers.get(0));
        viewModel.checkClickListener.onClick(null);
        viewModel.nextClickListener.onClick(null);
        assertEquals("Question 2 of 2", viewModel.progressText.get());
        // Still 2 after moving on, so the answers are replaced for each question rather than
        // piling up to 4.
        assertEquals(2, viewModel.answers.size());
        viewModel.answerClickEvent.emitPrimary(viewModel.answers.get(1));
        viewModel.checkClickListener.onClick(null);
        viewModel.nextClickListener.onClick(null);

        // One right answer out of two questions gives 1/2, reported once after the last next.
        assertEquals(Arrays.asList("lesson-1 1/2"), results);
    }
}
