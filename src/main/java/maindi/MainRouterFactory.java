/*
 * Obtains the main navigator from the module's provideRouter for the given activity, and throws
 * NullPointerException if the module returns null.
 */
package maindi;

import app.navigation.MainNavigator;
import com.quarator.bbcle.ui.main.view.MainActivity;

import dagger.internal.Preconditions;

public final class MainRouterFactory {
  public static MainNavigator create(MainModule module, MainActivity activity) {
    return Preconditions.checkNotNull(module.provideRouter(activity));
  }
}
