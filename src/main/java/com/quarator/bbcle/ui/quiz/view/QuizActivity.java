/*
 * Screen that runs a quiz. It reads the quiz id and lesson name from the launching intent and asks
 * its view model to load that quiz. During onCreate it enables the up button and hands its data
 * binding to the view model. It ends itself when the up button is pressed or when the view model's
 * navigator calls close.
 */
package com.quarator.bbcle.ui.quiz.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.quarator.bbcle.ui.quiz.viewmodel.QuizViewModel;

import app.analytics.AnalyticsTracker;
import app.base.BaseToolbarActivity;
import app.binding.QuizBinding;
import quiznavigation.QuizNavigator;

import uk.co.quarator.learningenglish.R;

public class QuizActivity extends BaseToolbarActivity<QuizBinding, QuizViewModel> implements QuizNavigator {
    private void enableHomeUp() {
        setHomeAsUpEnabled(true);
    }

    private void initView() {
        enableHomeUp();
        bindViewModel();
    }

    private void bindViewModel() {
        getViewModel().setBinding(getBinding());
    }

    /**
     * Both values come from getIntent(), not from arguments, so the bundle only decides whether
     * the lookup happens at all. A missing quiz id means nothing loads. A missing lesson name is
     * passed on as null.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        if (arguments != null) {
            String quizID = getIntent().getStringExtra("EXTRA_QUIZ_ID");
            String lessonName = getIntent().getStringExtra("EXTRA_LESSON");
            if (quizID != null) {
                getViewModel().loadQuiz(quizID, lessonName);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking runs on each onCreate, so a recreated activity records the page again.
        AnalyticsTracker.getInstance().trackPage("quiz", "quiz");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
