package quiz.di;

import inject.Factory;
import inject.ProviderUtils;

import app.service.QuizService;

import app.quiz.repository.QuizRepository;

public final class QuizRepositoryFactory implements Factory<QuizRepository> {
  /**
   * Builds the repository through the module, and checkNotNull rejects a null result.
   */
  public static QuizRepository checkedQuizRepository(QuizModule instance,
      QuizService quizService) {
    return ProviderUtils.checkNotNull(instance.provideQuizRepository(quizService));
  }
}
