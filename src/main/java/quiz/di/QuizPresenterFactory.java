package quiz.di;

import inject.Factory;
import inject.ProviderUtils;

import com.quarator.bbcle.ui.quiz.view.QuizActivity;

import app.quiz.QuizResultRouter;

public final class QuizPresenterFactory implements Factory<QuizResultRouter> {
  /**
   * Builds the result router through the module, and checkNotNull rejects a null result.
   */
  public static QuizResultRouter checkedQuizPresenter(QuizModule instance,
      QuizActivity quizActivity) {
    return ProviderUtils.checkNotNull(instance.provideQuizPresenter(quizActivity));
  }
}
