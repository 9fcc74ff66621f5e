package quiz.di;

import inject.Factory;
import inject.ProviderUtils;

import com.quarator.bbcle.ui.quiz.view.QuizActivity;
import com.quarator.bbcle.ui.quiz.viewmodel.QuizViewModel;

import app.quiz.navigation.QuizNavigator;

import app.quiz.QuizResultRouter;

import app.quiz.repository.QuizRepository;

public final class QuizViewModelFactory implements Factory<QuizViewModel> {
  /**
   * Builds the view model from the given parts through the module, and checkNotNull rejects a null
   * result.
   */
  public static QuizViewModel checkedQuizViewModel(QuizModule instance, QuizNavigator quizView,
      QuizRepository quizRepository, QuizResultRouter quizPresenter, QuizActivity quizActivity) {
    return ProviderUtils.checkNotNull(instance.provideQuizViewModel(quizView, quizRepository, quizPresenter, quizActivity));
  }
}
