/*
 * Creates the programme repository through the module, throwing if the module returns null instead
 * of letting a null dependency spread.
 */
package allprogrammesdi;

import app.category.data.CategoryRepository;
import app.repository.ProgrammeRepository;
import connection.ConnectionProvider;
import following.ProgrammeService;

import dagger.internal.Preconditions;

public final class AllProgrammesRepositoryFactory {
  public static ProgrammeRepository create(AllProgrammesModule module, ProgrammeService programmes, CategoryRepository categories, ConnectionProvider feeds) {
    return Preconditions.checkNotNull(module.provideRepository(programmes, categories, feeds));
  }
}
