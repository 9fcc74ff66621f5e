/*
 * Builds the main screen's objects. The activity itself serves as the view. A content repository
 * wraps the category repository and a programme repository made from the programme service,
 * categories and feeds. A navigator wraps the activity, and the view model takes all four together
 * with the deeplink handler. Every provider except provideView makes a new object on each call.
 */
package maindi;

import app.category.data.CategoryRepository;
import app.navigation.MainNavigator;
import app.navigation.MainNavigatorImpl;
import com.quarator.bbcle.ui.main.view.MainActivity;
import com.quarator.bbcle.ui.main.viewmodel.MainViewModel;
import content.ContentRepository;
import content.ContentRepositoryImpl;
import deeplink.DeeplinkHandler;
import connection.ConnectionProvider;
import following.ProgrammeService;
import app.repository.ProgrammeRepositoryImpl;
import screens.MainView;

/**
 * Main screen graph: the activity as its view, its content repository and navigator.
 */
public class MainModule {
    MainView provideView(MainActivity activity) {
        return activity;
    }

    /**
     * The category repository is used twice: it goes straight to the content repository and also
     * into the programme repository.
     */
    ContentRepository provideRepository(CategoryRepository categories, ProgrammeService programmes, ConnectionProvider feeds) {
        return new ContentRepositoryImpl(categories, new ProgrammeRepositoryImpl(programmes, categories, feeds));
    }

    MainNavigator provideRouter(MainActivity activity) {
        return new MainNavigatorImpl(activity);
    }

    MainViewModel provideViewModel(MainView view, ContentRepository repository, MainNavigator router, DeeplinkHandler deeplinkHandler) {
        return new MainViewModel(view, repository, router, deeplinkHandler);
    }
}
