/*
 * Fills the result screen from a completed quiz response. setResponse saves a history entry,
 * publishes the score texts and numbers the questions for the list. setBinding attaches a scroll
 * listener that fades the header as the result list scrolls. Loading is marked finished at
 * construction because the data is handed in ready-made.
 */
package com.quarator.bbcle.ui.quizresult.viewmodel;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.quiz.model.Question;
import com.quarator.bbcle.logic.dataaccess.quiz.model.QuizResponse;
import com.quarator.bbcle.ui.quizresult.view.QuizResultActivity;

import app.binding.ResultBinding;
import app.historyactions.HistoryActions;
import quizresultnavigation.QuizResultNavigator;
import sharing.ShareHelper;

import java.text.DateFormat;
import java.util.Date;

public class QuizResultViewModel extends BaseViewModel {
    private final QuizResultNavigator navigator;
    private final HistoryActions resultsStore;
    private final ShareHelper shareHelper;
    private final QuizResultActivity activity;
    public final ObservableList<Question> questions = new ObservableArrayList<>();
    public final ObservableField<String> finalScore = new ObservableField<>();
    public final ObservableField<String> outOfText = new ObservableField<>();
    public final ObservableField<String> finalScoreText = new ObservableField<>();
    private ResultBinding binding;
    /**
     * Running sum of vertical scroll deltas in pixels since the listener was added; it drives the
     * header alpha.
     */
    private float scrollOffset = 0f;

    public final View.OnClickListener closeClickListener = this::onRetryClick;

    public QuizResultViewModel(QuizResultNavigator navigator, HistoryActions resultsStore, ShareHelper shareHelper, QuizResultActivity activity) {
        this.navigator = navigator;
        this.resultsStore = resultsStore;
        this.shareHelper = shareHelper;
        this.activity = activity;
        startLoading();
    }

    private void close() {
        navigator.close();
    }

    private void setupScrollListener() {
        binding.resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // fade the header out as the list scrolls
                scrollOffset = scrollOffset + dy;
                // Example: after 550 pixels of downward scrolling alpha is 0.5, and at 1100 it
                // reaches 0. Scrolling up gives a negative dy and raises it again.
                float alpha = 1 - (scrollOffset / 1100f);
                binding.resultContainer.setAlpha(alpha);
            }
        });
    }

    private void onRetryClick(View view) {
        close();
    }

    /**
     * Attaching a binding also installs the scroll listener, which uses binding.resultList and
     * binding.resultContainer.
     */
    public void setBinding(ResultBinding binding) {
        this.binding = binding;
        setupScrollListener();
    }

    /**
     * History is saved first, with the lesson name, the response's score summary, and the current
     * moment as a short locale date and a default-format locale time. Then the score strings and
     * the question count are published. Positions are 1-based: three questions get 1, 2 and 3, in
     * list order.
     */
    public void setResponse(QuizResponse response, String lessonName) {
        Date systemDate = new Date();
        resultsStore.saveHistory(lessonName, DateFormat.getDateInstance(DateFormat.SHORT).format(systemDate), response.getData().getQuizScoreAndQuestions(), DateFormat.getTimeInstance().format(systemDate));
        finalScoreText.set(response.getData().getFinalScoreText());
        finalScore.set(response.getData().getQuizScore());
        outOfText.set("out of " + response.getData().getQuestions().size());
        int i = 1;
        for (Question question : response.getData().getQuestions()) {
            question.setPosition(i);
            i++;
        }
        questions.addAll(response.getData().getQuestions());
    }

    /**
     * Finishes right after the base start, so the loading state never waits for setResponse.
     */
    @Override
    protected void startLoading() {
        super.startLoading();
        finishLoading();
    }
}
