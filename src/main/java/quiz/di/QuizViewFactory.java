/*
 * Dagger factory exposing the QuizActivity as a QuizNavigator through QuizModule.provideQuizView.
 * Unlike the router and repository factories, get returns whatever activity the provider supplies
 * instead of building a new object.
 */
package quiz.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quarator.bbcle.ui.quiz.view.QuizActivity;

import quiznavigation.QuizNavigator;

public final class QuizViewFactory implements Factory<QuizNavigator> {
  private final QuizModule module;

  private final Provider<QuizActivity> quizActivityProvider;

  public QuizViewFactory(QuizModule module, Provider<QuizActivity> quizActivityProvider) {
    this.module = module;
    this.quizActivityProvider = quizActivityProvider;
  }

  @Override
  public QuizNavigator get() {
    return checkedQuizView(module, quizActivityProvider.get());
  }

  public static QuizNavigator checkedQuizView(QuizModule instance, QuizActivity quizActivity) {
    // checkNotNull throws if the module returns null.
    return Preconditions.checkNotNull(instance.provideQuizView(quizActivity));
  }
}
