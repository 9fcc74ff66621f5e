/*
 * Builds the RiddleViewModel from two upstream providers: get() resolves the repository and the
 * navigator, then create hands both to the module and rejects a null view model with
 * NullPointerException.
 */
package riddledi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;


import com.quarator.bbcle.ui.riddle.viewmodel.RiddleViewModel;

import navigation.Navigator;
import riddle.RiddleUrlProvider;

public final class ViewModelProvider implements Factory<RiddleViewModel> {
  private final RiddleModule module;

  private final Provider<RiddleUrlProvider> repositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Providers are held rather than instances, so nothing is resolved until get() is called.
   */
  public ViewModelProvider(RiddleModule module, Provider<RiddleUrlProvider> repositoryProvider, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RiddleViewModel get() {
    // Java evaluates arguments left to right, so the repository is obtained before the navigator,
    // and each get() resolves both again.
    return create(module, repositoryProvider.get(), navigatorProvider.get());
  }

  public static RiddleViewModel create(
      RiddleModule module,
      RiddleUrlProvider repository,
      Navigator navigator) {
    // Takes already-built dependencies, so they must be created before the view model.
    return Preconditions.checkNotNull(module.provideViewModel(repository, navigator));
  }
}
