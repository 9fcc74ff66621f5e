/*
 * Obtains the main content repository from the module's provideRepository, using the category
 * repository, programme service and feed provider. checkNotNull throws NullPointerException if the
 * module returns null.
 */
package maindi;

import app.category.data.CategoryRepository;
import content.ContentRepository;
import connection.ConnectionProvider;
import following.ProgrammeService;

import dagger.internal.Preconditions;

public final class MainRepositoryFactory {
  public static ContentRepository create(MainModule module, CategoryRepository categories, ProgrammeService programmes, ConnectionProvider feeds) {
    return Preconditions.checkNotNull(module.provideRepository(categories, programmes, feeds));
  }
}
