/*
 * Dagger factory producing a QuizRepository through QuizModule.provideQuizRepository. It fetches
 * the QuizApi from its provider on every get call, so each call yields a new repository.
 */
package quiz.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quiz.api.QuizApi;

import app.quiz.repository.QuizRepository;

public final class QuizRepositoryFactory implements Factory<QuizRepository> {
  private final QuizModule module;

  private final Provider<QuizApi> quizServiceProvider;

  public QuizRepositoryFactory(QuizModule module, Provider<QuizApi> quizServiceProvider) {
    this.module = module;
    this.quizServiceProvider = quizServiceProvider;
  }

  @Override
  public QuizRepository get() {
    return checkedQuizRepository(module, quizServiceProvider.get());
  }

  public static QuizRepository checkedQuizRepository(QuizModule instance,
      QuizApi quizService) {
    // A null result from the module fails here instead of reaching the code that receives it.
    return Preconditions.checkNotNull(instance.provideQuizRepository(quizService));
  }
}
