/*
 * Dagger factory that assembles a FollowingViewModel from three providers: the screen source, the
 * programme repository and the navigator. It fetches all three on every get call and hands them to
 * the module.
 */
package app.following.di;

import javax.inject.Provider;

import app.programme.repository.ProgrammeRepository;
import app.ui.following.FollowingSource;

import following.FollowingNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quarator.bbcle.ui.following.viewmodel.FollowingViewModel;

public final class FollowingViewModelProvider implements Factory<FollowingViewModel> {
  private final FollowingModule module;

  private final Provider<FollowingSource> followingScreenProvider;

  private final Provider<ProgrammeRepository> repositoryProvider;

  private final Provider<FollowingNavigator> navigatorProvider;

  public FollowingViewModelProvider(FollowingModule module, Provider<FollowingSource> followingScreenProvider, Provider<ProgrammeRepository> repositoryProvider, Provider<FollowingNavigator> navigatorProvider) {
    this.module = module;
    this.followingScreenProvider = followingScreenProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public FollowingViewModel get() {
    // Java evaluates the arguments left to right, so the source is fetched first, then the
    // repository, then the navigator, which needs an attached fragment.
    return provide(module, followingScreenProvider.get(), repositoryProvider.get(), navigatorProvider.get());
  }

    public static FollowingViewModel provide(
        FollowingModule instance,
        final FollowingSource followingScreen,
        final ProgrammeRepository repository,
        final FollowingNavigator navigator) {
        // checkNotNull throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.provideFollowingViewModel(followingScreen, repository, navigator));
    }

}
