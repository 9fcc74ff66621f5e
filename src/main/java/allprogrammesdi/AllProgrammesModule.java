/*
 * Supplies the all-programmes page's dependencies: the fragment serves as its own view, the
 * repository joins programme, category and connection sources, and the view model receives the
 * view, repository and navigator.
 */
package allprogrammesdi;

import app.category.data.CategoryRepository;
import app.navigation.NavigatorImpl;
import app.repository.ProgrammeRepository;
import app.repository.ProgrammeRepositoryImpl;
import app.allprogrammes.AllProgrammesFragment;
import app.allprogrammes.AllProgrammesView;
import com.quarator.bbcle.ui.allprogrammes.viewmodel.AllProgrammesViewModel;
import connection.ConnectionProvider;
import programmenavigator.AllProgrammesNavigator;
import following.ProgrammeService;

/**
 * All-programmes page graph: the fragment as its view, the programme repository and the navigator.
 */
public class AllProgrammesModule {
    ProgrammeRepository provideRepository(ProgrammeService programmes, CategoryRepository categories, ConnectionProvider feeds) {
        return new ProgrammeRepositoryImpl(programmes, categories, feeds);
    }

    AllProgrammesNavigator provideRouter(AllProgrammesFragment fragment) {
        // requireContext throws when the fragment is not attached, so this needs an attached
        // fragment.
        return new NavigatorImpl(fragment.requireContext());
    }

    AllProgrammesView provideView(AllProgrammesFragment fragment) {
        // The same fragment instance is returned, so the view and the fragment are one object.
        return fragment;
    }

    AllProgrammesViewModel provideViewModel(AllProgrammesView view, ProgrammeRepository repository, AllProgrammesNavigator router) {
        return new AllProgrammesViewModel(view, repository, router);
    }
}
