/*
 * Builds the objects for the following screen: a repository from the API and connection provider,
 * a navigator on the fragment's context, the fragment itself as the FollowingSource, and a
 * FollowingViewModel built from those three. The provider factories in this package call these
 * package-private methods.
 */
package app.following.di;

import app.programme.repository.ProgrammeRepository;
import app.programme.repository.ProgrammeRepositoryImpl;
import app.ui.following.FollowingFragment;
import app.ui.following.FollowingSource;

import following.FollowingNavigator;
import app.navigation.NavigatorImpl;

import com.quarator.bbcle.ui.following.viewmodel.FollowingViewModel;

import connection.ConnectionProvider;

import following.FollowingApi;

public class FollowingModule {

    ProgrammeRepository provideFollowingRepository(
        FollowingApi followingApi,
        ConnectionProvider connectionProvider) {
        return new ProgrammeRepositoryImpl(followingApi, connectionProvider);
    }

    /**
     * fragment.requireContext() is read once, when this provider runs.
     */
    FollowingNavigator provideFollowingStore(FollowingFragment fragment) {
        return new NavigatorImpl(fragment.requireContext());
    }

    /**
     * Returns the fragment unchanged, so the view model built from it holds a reference back to
     * the fragment.
     */
    FollowingSource provideFollowingSource(FollowingFragment fragment) {
        return fragment;
    }

    FollowingViewModel provideFollowingViewModel(
        final FollowingSource followingScreen,
        final ProgrammeRepository repository,
        final FollowingNavigator store) {
        return new FollowingViewModel(followingScreen, repository, store);
    }
}
