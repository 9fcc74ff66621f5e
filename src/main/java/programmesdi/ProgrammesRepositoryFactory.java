/*
 * Obtains the programmes repository from the module's provideRepository for the fragment, and
 * throws NullPointerException if the result is null.
 */
package programmesdi;

import programmes.ProgrammesFragment;
import programmes.ProgrammesRepository;

import dagger.internal.Preconditions;

public final class ProgrammesRepositoryFactory {
  public static ProgrammesRepository create(ProgrammesModule module, ProgrammesFragment fragment) {
    return Preconditions.checkNotNull(module.provideRepository(fragment));
  }
}
