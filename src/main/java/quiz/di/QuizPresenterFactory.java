/*
 * Dagger factory that builds a QuizResultRouter by passing the activity from its provider to
 * QuizModule.provideQuizPresenter. Each get call asks the provider again and produces a new
 * router.
 */
package quiz.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quarator.bbcle.ui.quiz.view.QuizActivity;

import app.quiz.QuizResultRouter;

public final class QuizPresenterFactory implements Factory<QuizResultRouter> {
  private final QuizModule module;

  private final Provider<QuizActivity> quizActivityProvider;

  public QuizPresenterFactory(QuizModule module, Provider<QuizActivity> quizActivityProvider) {
    this.module = module;
    this.quizActivityProvider = quizActivityProvider;
  }

  @Override
  public QuizResultRouter get() {
    return checkedQuizPresenter(module, quizActivityProvider.get());
  }

  public static QuizResultRouter checkedQuizPresenter(QuizModule instance,
      QuizActivity quizActivity) {
    // checkNotNull throws if the module method returns null.
    return Preconditions.checkNotNull(instance.provideQuizPresenter(quizActivity));
  }
}
