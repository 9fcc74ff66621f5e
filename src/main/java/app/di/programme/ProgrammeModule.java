/*
 * Supplies the programme screen's dependencies: the activity itself serves as the ProgrammeView, a
 * LessonActivityLauncher wraps the activity for navigation, and the view model is built from the
 * view, a FeedRepositoryImpl and the launcher. Every method except createView builds a new object
 * per call, and the factories in this package call these methods.
 */
package app.di.programme;

import com.quarator.bbcle.ui.programme.view.ProgrammeActivity;
import com.quarator.bbcle.ui.programme.viewmodel.ProgrammeViewModel;

import app.feed.FeedRepository;
import app.feed.FeedRepositoryImpl;

import seen.SeenStore;

import app.history.HistoryRepository;

import app.lesson.launch.LessonActivityLauncher;
import app.lesson.launch.LessonLauncher;

import connection.ConnectionProvider;

import following.FollowingApi;

import programmeview.ProgrammeView;

public class ProgrammeModule {
    ProgrammeView createView(ProgrammeActivity activity) { return activity; }
    LessonLauncher createNavigator(ProgrammeActivity activity) { return new LessonActivityLauncher(activity); }
    ProgrammeViewModel createViewModel(ProgrammeView view, FeedRepository repo, LessonLauncher nav) { return new ProgrammeViewModel(view, repo, nav); }
    FeedRepository createRepository(
            ConnectionProvider source,
            FollowingApi programmes,
            HistoryRepository readStore,
            SeenStore seenStore) {
        return new FeedRepositoryImpl(source, programmes, readStore, seenStore);
    }
}
