package quiz.di;

import inject.Factory;
import inject.ProviderUtils;

import com.quarator.bbcle.ui.quiz.view.QuizActivity;

import app.quiz.navigation.QuizNavigator;

public final class QuizViewFactory implements Factory<QuizNavigator> {
  /**
   * Returns the module's navigator, and checkNotNull rejects a null result.
   */
  public static QuizNavigator checkedQuizView(QuizModule instance, QuizActivity quizActivity) {
    return ProviderUtils.checkNotNull(instance.provideQuizView(quizActivity));
  }
}
