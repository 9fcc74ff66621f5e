package app.following.di;

import app.programme.repository.ProgrammeRepository;
import app.ui.following.FollowingSource;

import navigation.FollowingNavigator;

import provision.Factory;
import provision.ProviderUtils;

import com.quarator.bbcle.ui.following.viewmodel.FollowingViewModel;

public final class FollowingViewModelProvider implements Factory<FollowingViewModel> {
    public static FollowingViewModel provide(
        FollowingModule instance,
        final FollowingSource followingScreen,
        final ProgrammeRepository repository,
        final FollowingNavigator navigator) {
        // Arguments follow the module's order: source, repository, then navigator. A null view
        // model is rejected.
        return ProviderUtils.checkNotNull(instance.provideFollowingViewModel(followingScreen, repository, navigator));
    }

}
