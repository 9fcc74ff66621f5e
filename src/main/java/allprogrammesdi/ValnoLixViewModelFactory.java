package allprogrammesdi;

import app.repository.ProgrammeRepository;
import app.valnolix.ValnoLixView;
import com.quarator.bbcle.ui.valnolix.viewmodel.ValnoLixViewModel;
import programmenavigator.ValnoLixNavigator;

import dagger.internal.Preconditions;

public final class ValnoLixViewModelFactory {
  public static ValnoLixViewModel create(ValnoLixModule module, ValnoLixView view, ProgrammeRepository repository, ValnoLixNavigator router) {
    return Preconditions.checkNotNull(module.provideViewModel(view, repository, router));
  }
}
