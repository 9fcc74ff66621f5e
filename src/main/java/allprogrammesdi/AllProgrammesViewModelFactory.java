/*
 * Builds the all-programmes view model from its view, repository and navigator through the module;
 * Preconditions.checkNotNull throws if the module returns null.
 */
package allprogrammesdi;

import app.repository.ProgrammeRepository;
import app.allprogrammes.AllProgrammesView;
import com.quarator.bbcle.ui.allprogrammes.viewmodel.AllProgrammesViewModel;
import programmenavigator.AllProgrammesNavigator;

import dagger.internal.Preconditions;

public final class AllProgrammesViewModelFactory {
  public static AllProgrammesViewModel create(AllProgrammesModule module, AllProgrammesView view, ProgrammeRepository repository, AllProgrammesNavigator router) {
    return Preconditions.checkNotNull(module.provideViewModel(view, repository, router));
  }
}
