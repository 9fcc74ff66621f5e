/*
 * Returns the fragment as its page view through the module, throwing on a null result.
 */
package allprogrammesdi;

import app.allprogrammes.AllProgrammesFragment;
import app.allprogrammes.AllProgrammesView;

import dagger.internal.Preconditions;

public final class AllProgrammesViewFactory {
  public static AllProgrammesView create(AllProgrammesModule module, AllProgrammesFragment fragment) {
    return Preconditions.checkNotNull(module.provideView(fragment));
  }
}
