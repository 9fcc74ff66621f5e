/*
 * Builds the quiz result view model through the module's provideViewModel from the navigator,
 * history actions, share helper and activity. A null result makes checkNotNull throw
 * NullPointerException.
 */
package quizresultdi;

import app.historyactions.HistoryActions;
import com.quarator.bbcle.ui.quizresult.view.QuizResultActivity;
import com.quarator.bbcle.ui.quizresult.viewmodel.QuizResultViewModel;
import quizresultnavigation.QuizResultNavigator;
import sharing.ShareHelper;

import dagger.internal.Preconditions;

public final class QuizResultViewModelFactory {
  public static QuizResultViewModel create(QuizResultModule module, QuizResultNavigator navigator, HistoryActions repository, ShareHelper shareHelper, QuizResultActivity activity) {
    return Preconditions.checkNotNull(module.provideViewModel(navigator, repository, shareHelper, activity));
  }
}
