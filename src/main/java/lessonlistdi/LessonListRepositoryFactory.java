package lessonlistdi;

import app.connection.ConnectionProvider;
import app.feed2.FeedRepository;
import app.history.HistoryRepository;
import app.seen.SeenStore;
import app.service.ProgrammeService;

import dagger.internal.Preconditions;

public final class LessonListRepositoryFactory {
  public static FeedRepository create(LessonListModule module, ConnectionProvider connection, SeenStore seenStore, HistoryRepository history, ProgrammeService programmes) {
    return Preconditions.checkNotNull(module.provideRepository(connection, seenStore, history, programmes));
  }
}
