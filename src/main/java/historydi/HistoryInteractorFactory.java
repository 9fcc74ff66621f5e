/*
 * Builds the history use case through HistoryModule.provideUseCase, passing all four collaborators
 * on, and checkNotNull turns a null result into a NullPointerException.
 */
package historydi;

import connection.ConnectionProvider;
import following.FollowingApi;
import seen.SeenStore;
import app.history.HistoryRepository;
import history.HistoryUseCase;

import dagger.internal.Preconditions;

public final class HistoryInteractorFactory {
  public static HistoryUseCase create(HistoryModule module, HistoryRepository historyRepository, ConnectionProvider connection, FollowingApi following, SeenStore seenStore) {
    return Preconditions.checkNotNull(module.provideUseCase(historyRepository, connection, following, seenStore));
  }
}
