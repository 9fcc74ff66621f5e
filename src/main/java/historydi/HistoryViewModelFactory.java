/*
 * Builds the history view model from the view, use case and navigator through the module, and a
 * null result fails with a NullPointerException.
 */
package historydi;

import app.lesson.LessonNavigator;
import com.quarator.bbcle.ui.history.viewmodel.HistoryViewModel;
import history.HistoryUseCase;
import historystore.HistoryStore;

import dagger.internal.Preconditions;

public final class HistoryViewModelFactory {
  public static HistoryViewModel create(HistoryModule module, HistoryStore view, HistoryUseCase useCase, LessonNavigator router) {
    return Preconditions.checkNotNull(module.provideViewModel(view, useCase, router));
  }
}
