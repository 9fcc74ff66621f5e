/*
 * Shows the result of a finished quiz. The launching intent carries the quiz response as a
 * Parceler-wrapped parcelable plus the lesson name, and both are unwrapped and passed to the view
 * model. The binding is handed to the view model during onCreate. The up button or a navigator
 * close ends the screen.
 */
package com.quarator.bbcle.ui.quizresult.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import com.quarator.bbcle.logic.dataaccess.quiz.model.QuizResponse;
import com.quarator.bbcle.ui.quizresult.viewmodel.QuizResultViewModel;

import app.analytics.AnalyticsTracker;
import app.base.BaseToolbarActivity;
import app.binding.ResultBinding;
import quizresultnavigation.QuizResultNavigator;
import org.parceler.Parcels;

import uk.co.quarator.learningenglish.R;

public class QuizResultActivity extends BaseToolbarActivity<ResultBinding, QuizResultViewModel> implements QuizResultNavigator {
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
     * Only the quiz extra is required. If it is absent, nothing is shown; a missing lesson name
     * reaches the view model as null. The unwrapped value is cast to QuizResponse, so the sender
     * must have wrapped that type.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        if (arguments != null) {
            Parcelable quizResult = getIntent().getParcelableExtra("EXTRA_QUIZ");
            String lessonName = getIntent().getStringExtra("EXTRA_LESSON");
            if (quizResult != null) {
                getViewModel().setResponse((QuizResponse) Parcels.unwrap(quizResult), lessonName);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz_result;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking runs on each onCreate, before the view is wired.
        AnalyticsTracker.getInstance().trackPage("quizresult", "quiz-result");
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
