package programmesdi;

import app.config.defaults.DefaultConfig;
import app.config.defaults.ProgrammesMapper;
import app.stub.MediaRepository;
import app.stub.NoOpRepository;
import com.quarator.bbcle.ui.programmes.viewmodel.ProgrammesViewModel;
import programmes.ProgrammesFragment;
import programmes.ProgrammesRepository;

/**
 * Programmes tab graph.
 */
public class ProgrammesModule {
    ProgrammesRepository provideRepository(ProgrammesFragment fragment) {
        return fragment;
    }

    MediaRepository provideView() {
        return new NoOpRepository();
    }

    ProgrammesMapper provideMapper(ProgrammesFragment fragment) {
        return new DefaultConfig(fragment.getContext());
    }

    ProgrammesViewModel provideViewModel(ProgrammesRepository repository, MediaRepository view, ProgrammesMapper mapper) {
        return new ProgrammesViewModel(repository, view, mapper);
    }
}
