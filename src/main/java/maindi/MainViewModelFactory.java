/*
 * Builds the main view model through the module's provideViewModel from the view, content
 * repository, navigator and deeplink handler. If the module returns null, checkNotNull throws
 * NullPointerException.
 */
package maindi;

import app.navigation.MainNavigator;
import com.quarator.bbcle.ui.main.viewmodel.MainViewModel;
import content.ContentRepository;
import deeplink.DeeplinkHandler;
import screens.MainView;

import dagger.internal.Preconditions;

public final class MainViewModelFactory {
  public static MainViewModel create(MainModule module, MainView view, ContentRepository repository, MainNavigator router, DeeplinkHandler deeplinkHandler) {
    return Preconditions.checkNotNull(module.provideViewModel(view, repository, router, deeplinkHandler));
  }
}
