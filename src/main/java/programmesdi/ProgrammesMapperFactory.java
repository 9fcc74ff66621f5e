/*
 * Obtains the programmes mapper from the module's provideMapper for the fragment, and throws
 * NullPointerException if it is null.
 */
package programmesdi;

import app.config.defaults.ProgrammesMapper;
import programmes.ProgrammesFragment;

import dagger.internal.Preconditions;

public final class ProgrammesMapperFactory {
  public static ProgrammesMapper create(ProgrammesModule module, ProgrammesFragment fragment) {
    return Preconditions.checkNotNull(module.provideMapper(fragment));
  }
}
