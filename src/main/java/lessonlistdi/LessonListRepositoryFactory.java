/*
 * Builds the lesson list's feed repository through the module from the connection, seen store,
 * history and programmes, and a null result throws NullPointerException.
 */
package lessonlistdi;

import connection.ConnectionProvider;
import app.feed2.FeedRepository;
import app.history.HistoryRepository;
import seen.SeenStore;
import following.ProgrammeService;

import dagger.internal.Preconditions;

public final class LessonListRepositoryFactory {
  public static FeedRepository create(LessonListModule module, ConnectionProvider connection, SeenStore seenStore, HistoryRepository history, ProgrammeService programmes) {
    return Preconditions.checkNotNull(module.provideRepository(connection, seenStore, history, programmes));
  }
}
