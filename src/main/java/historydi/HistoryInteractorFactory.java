package historydi;

import app.feed.FeedRepository;
import app.history.HistoryRepository;
import history.HistoryUseCase;

import dagger.internal.Preconditions;

public final class HistoryInteractorFactory {
  public static HistoryUseCase create(HistoryModule module, HistoryRepository historyRepository, FeedRepository feedRepository) {
    return Preconditions.checkNotNull(module.provideUseCase(historyRepository, feedRepository));
  }
}
