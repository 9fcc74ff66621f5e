/*
 * Obtains the history actions from the module's provideRepository, wrapping the history
 * repository, and throws NullPointerException on null.
 */
package quizresultdi;

import app.history.HistoryRepository;
import app.historyactions.HistoryActions;

import dagger.internal.Preconditions;

public final class QuizResultRepositoryFactory {
  public static HistoryActions create(QuizResultModule module, HistoryRepository historyRepository) {
    return Preconditions.checkNotNull(module.provideRepository(historyRepository));
  }
}
