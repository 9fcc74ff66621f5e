/*
 * Gets the page navigator from the module, built from the fragment's context, and throws if it is
 * null.
 */
package allprogrammesdi;

import app.allprogrammes.AllProgrammesFragment;
import programmenavigator.AllProgrammesNavigator;

import dagger.internal.Preconditions;

public final class AllProgrammesRouterFactory {
  public static AllProgrammesNavigator create(AllProgrammesModule module, AllProgrammesFragment fragment) {
    return Preconditions.checkNotNull(module.provideRouter(fragment));
  }
}
