/*
 * Builds the programmes view model through the module's provideViewModel from the repository,
 * media repository and mapper. A null result makes checkNotNull throw NullPointerException.
 */
package programmesdi;

import app.config.defaults.ProgrammesMapper;
import app.stub.MediaRepository;
import com.quarator.bbcle.ui.programmes.viewmodel.ProgrammesViewModel;
import programmes.ProgrammesRepository;

import dagger.internal.Preconditions;

public final class ProgrammesViewModelFactory {
  public static ProgrammesViewModel create(ProgrammesModule module, ProgrammesRepository repository, MediaRepository view, ProgrammesMapper mapper) {
    return Preconditions.checkNotNull(module.provideViewModel(repository, view, mapper));
  }
}
