/*
 * Dagger factory that builds a QuizViewModel. It resolves the navigator, repository, result router
 * and activity from their providers and passes them to QuizModule.provideQuizViewModel. Each get
 * call resolves all four providers again, in that order, so providers that build fresh objects
 * give each view model its own.
 */
package quiz.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quarator.bbcle.ui.quiz.view.QuizActivity;
import com.quarator.bbcle.ui.quiz.viewmodel.QuizViewModel;

import quiznavigation.QuizNavigator;

import app.quiz.QuizResultRouter;

import app.quiz.repository.QuizRepository;

public final class QuizViewModelFactory implements Factory<QuizViewModel> {
  private final QuizModule module;

  private final Provider<QuizNavigator> quizViewProvider;

  private final Provider<QuizRepository> quizRepositoryProvider;

  private final Provider<QuizResultRouter> quizPresenterProvider;

  private final Provider<QuizActivity> quizActivityProvider;

  public QuizViewModelFactory(QuizModule module, Provider<QuizNavigator> quizViewProvider, Provider<QuizRepository> quizRepositoryProvider, Provider<QuizResultRouter> quizPresenterProvider, Provider<QuizActivity> quizActivityProvider) {
    this.module = module;
    this.quizViewProvider = quizViewProvider;
    this.quizRepositoryProvider = quizRepositoryProvider;
    this.quizPresenterProvider = quizPresenterProvider;
    this.quizActivityProvider = quizActivityProvider;
  }

  @Override
  public QuizViewModel get() {
    return checkedQuizViewModel(module, quizViewProvider.get(), quizRepositoryProvider.get(), quizPresenterProvider.get(), quizActivityProvider.get());
  }

  /**
   * The static form lets callers pass dependencies they have already resolved, and checkNotNull
   * still rejects a null view model.
   */
  public static QuizViewModel checkedQuizViewModel(QuizModule instance, QuizNavigator quizView,
      QuizRepository quizRepository, QuizResultRouter quizPresenter, QuizActivity quizActivity) {
    return Preconditions.checkNotNull(instance.provideQuizViewModel(quizView, quizRepository, quizPresenter, quizActivity));
  }
}
