package allprogrammesdi;

import app.category.data.CategoryRepository;
import app.navigation.NavigatorImpl;
import app.repository.ProgrammeRepository;
import app.repository.ProgrammeRepositoryImpl;
import app.valnolix.ValnoLixFragment;
import app.valnolix.ValnoLixView;
import com.quarator.bbcle.ui.valnolix.viewmodel.ValnoLixViewModel;
import connection.ConnectionProvider;
import programmenavigator.ValnoLixNavigator;
import following.ProgrammeService;

/**
 * All-programmes page graph: the fragment as its view, the programme repository and the navigator.
 */
public class ValnoLixModule {
    ProgrammeRepository provideRepository(ProgrammeService programmes, CategoryRepository categories, ConnectionProvider feeds) {
        return new ProgrammeRepositoryImpl(programmes, categories, feeds);
    }

    ValnoLixNavigator provideRouter(ValnoLixFragment fragment) {
        return new NavigatorImpl(fragment.requireContext());
    }

    ValnoLixView provideView(ValnoLixFragment fragment) {
        return fragment;
    }

    ValnoLixViewModel provideViewModel(ValnoLixView view, ProgrammeRepository repository, ValnoLixNavigator router) {
        return new ValnoLixViewModel(view, repository, router);
    }
}
