package historydi;

import app.feed.FeedRepository;
import app.history.HistoryRepository;
import app.lesson.FragmentLessonNavigator;
import app.lesson.LessonNavigator;
import com.quarator.bbcle.ui.history.viewmodel.HistoryViewModel;
import history.HistoryUseCase;
import history.HistoryUseCaseImpl;
import historystore.HistoryStore;
import historyui.HistoryFragment;

/**
 * History tab graph: the fragment as its store, the history use case and the lesson navigator.
 */
public class HistoryModule {
    HistoryUseCase provideUseCase(HistoryRepository historyRepository, FeedRepository feedRepository) {
        return new HistoryUseCaseImpl(historyRepository, feedRepository);
    }

    LessonNavigator provideRouter(HistoryFragment fragment) {
        return new FragmentLessonNavigator(fragment);
    }

    HistoryStore provideView(HistoryFragment fragment) {
        return fragment;
    }

    HistoryViewModel provideViewModel(HistoryStore view, HistoryUseCase useCase, LessonNavigator router) {
        return new HistoryViewModel(view, useCase, router);
    }
}
