/*
 * Supplies the lesson list screen's objects: a category feed repository over the connection,
 * seen-names store, history and bundled programmes; an AndroidLessonNavigator bound to the
 * activity; and a view model over the two.
 */
package lessonlistdi;

import connection.ConnectionProvider;
import app.feed2.FeedRepository;
import app.feed2.FeedRepositoryImpl;
import app.history.HistoryRepository;
import app.lesson.LessonNavigator;
import app.navigation.AndroidLessonNavigator;
import seen.SeenStore;
import following.ProgrammeService;
import com.quarator.bbcle.ui.lessonlist.view.LessonListActivity;
import com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel;

/**
 * Lesson list graph: the category feed repository and the lesson navigator.
 */
public class LessonListModule {
    FeedRepository provideRepository(ConnectionProvider connection, SeenStore seenStore, HistoryRepository history, ProgrammeService programmes) {
        return new FeedRepositoryImpl(connection, seenStore, history, programmes);
    }

    /**
     * Unlike the tab modules, navigation here starts from the activity rather than from a
     * fragment.
     */
    LessonNavigator provideRouter(LessonListActivity activity) {
        return new AndroidLessonNavigator(activity);
    }

    LessonListViewModel provideViewModel(FeedRepository repository, LessonNavigator router) {
        return new LessonListViewModel(repository, router);
    }
}
