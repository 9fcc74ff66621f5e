/*
 * Builds the quiz result screen's view model. Its parts are the activity acting as its navigator,
 * history actions wrapping the history repository, and a new share helper; the activity itself is
 * also passed to the view model.
 */
package quizresultdi;

import app.history.HistoryRepository;
import app.historyactions.HistoryActions;
import app.historyactions.HistoryActionsImpl;
import com.quarator.bbcle.ui.quizresult.view.QuizResultActivity;
import com.quarator.bbcle.ui.quizresult.viewmodel.QuizResultViewModel;
import quizresultnavigation.QuizResultNavigator;
import sharing.ShareHelper;

/**
 * Quiz result graph: the activity as its navigator, the history actions and the share helper.
 */
public class QuizResultModule {
    QuizResultNavigator provideNavigator(QuizResultActivity activity) {
        return activity;
    }

    HistoryActions provideRepository(HistoryRepository historyRepository) {
        return new HistoryActionsImpl(historyRepository);
    }

    /**
     * Each call returns a new ShareHelper built without arguments.
     */
    ShareHelper provideShareHelper(QuizResultActivity activity) {
        return new ShareHelper();
    }

    QuizResultViewModel provideViewModel(QuizResultNavigator navigator, HistoryActions repository, ShareHelper shareHelper, QuizResultActivity activity) {
        return new QuizResultViewModel(navigator, repository, shareHelper, activity);
    }
}
