/*
 * Supplies the home tab's objects: a feed repository over the connection, categories, bundled
 * programmes, preferences and analytics store; a lesson navigator bound to the fragment; the
 * fragment as its dialog view; and the view model.
 */
package homedi;

import analyticsdata.AnalyticsStore;
import app.category.data.CategoryRepository;
import app.config.ConfigProvider;
import app.lesson.FragmentLessonNavigator;
import app.lesson.LessonNavigator;
import com.quarator.bbcle.ui.home.viewmodel.HomeViewModel;
import deeplink.DeeplinkHandler;
import feed.FeedRepository;
import feed.FeedRepositoryImpl;
import location.LocationProvider;
import following.ProgrammeService;
import home.HomeDialogView;
import home.HomeFragment;
import connection.ConnectionProvider;

/**
 * Home tab graph: the fragment as its view, the home feed repository and the lesson navigator.
 */
public class HomeModule {
    /**
     * Each call creates a new repository instance, and the preferences object is passed on as the
     * parameter named seen.
     */
    FeedRepository provideRepository(ConnectionProvider source, CategoryRepository categories, ProgrammeService programmes, LocationProvider seen, AnalyticsStore analyticsStore) {
        return new FeedRepositoryImpl(source, categories, programmes, seen, analyticsStore);
    }

    LessonNavigator provideRouter(HomeFragment fragment) {
        return new FragmentLessonNavigator(fragment);
    }

    /**
     * Returns the fragment itself, so the view model's dialog calls land on it directly.
     */
    HomeDialogView provideView(HomeFragment fragment) {
        return fragment;
    }

    HomeViewModel provideViewModel(HomeDialogView view, FeedRepository repository, LessonNavigator router, ConfigProvider config, DeeplinkHandler deeplinkHandler) {
        return new HomeViewModel(view, repository, router, config, deeplinkHandler);
    }
}
