package app.di.programme;

import com.quarator.bbcle.ui.programme.view.ProgrammeActivity;
import com.quarator.bbcle.ui.programme.viewmodel.ProgrammeViewModel;

import programmefeed.ProgrammeFeedRepository;
import programmefeed.ProgrammeFeedRepositoryImpl;

import history.HistoryRepository;

import readhistory.ReadHistoryStore;

import app.lesson.launch.LessonActivityLauncher;
import app.lesson.launch.LessonLauncher;

import remote.ConnectionProvider;

import programmeapi.FollowingApi;

import programmeview.ProgrammeView;

/**
 * Builds the programme screen from its activity. The activity acts as the view, and the launcher
 * and view model are new on each call.
 */
public class ProgrammeModule {
    /**
     * The activity itself is returned as the view.
     */
    ProgrammeView createView(ProgrammeActivity activity) { return activity; }
    LessonLauncher createNavigator(ProgrammeActivity activity) { return new LessonActivityLauncher(activity); }
    ProgrammeViewModel createViewModel(ProgrammeView view, ProgrammeFeedRepository repo, LessonLauncher nav) { return new ProgrammeViewModel(view, repo, nav); }
    ProgrammeFeedRepository createRepository(
            ConnectionProvider source,
            FollowingApi programmes,
            ReadHistoryStore readStore,
            HistoryRepository seenStore) {
        // All four stores are passed straight through. A new repository is built on every call.
        return new ProgrammeFeedRepositoryImpl(source, programmes, readStore, seenStore);
    }
}
