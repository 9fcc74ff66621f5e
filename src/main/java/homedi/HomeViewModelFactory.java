/*
 * Builds the home view model through the module from the view, feed repository, navigator, config
 * and deep link handler; checkNotNull throws NullPointerException if the module returns null.
 */
package homedi;

import app.config.ConfigProvider;
import app.lesson.LessonNavigator;
import com.quarator.bbcle.ui.home.viewmodel.HomeViewModel;
import deeplink.DeeplinkHandler;
import feed.FeedRepository;
import home.HomeDialogView;

import dagger.internal.Preconditions;

public final class HomeViewModelFactory {
  public static HomeViewModel create(HomeModule module, HomeDialogView view, FeedRepository repository, LessonNavigator router, ConfigProvider config, DeeplinkHandler deeplinkHandler) {
    return Preconditions.checkNotNull(module.provideViewModel(view, repository, router, config, deeplinkHandler));
  }
}
