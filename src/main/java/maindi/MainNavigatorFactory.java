/*
 * Supplies the main view by returning the activity from the module's provideView, and throws
 * NullPointerException if that is null.
 */
package maindi;

import com.quarator.bbcle.ui.main.view.MainActivity;
import screens.MainView;

import dagger.internal.Preconditions;

public final class MainNavigatorFactory {
  public static MainView create(MainModule module, MainActivity activity) {
    return Preconditions.checkNotNull(module.provideView(activity));
  }
}
