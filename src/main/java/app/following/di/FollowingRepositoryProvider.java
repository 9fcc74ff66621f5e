package app.following.di;

import app.programme.repository.ProgrammeRepository;

import provision.Factory;
import provision.ProviderUtils;

import connectivity.ConnectionProvider;

import api.FollowingApi;

public final class FollowingRepositoryProvider implements Factory<ProgrammeRepository> {
    public static ProgrammeRepository provide(FollowingModule instance,
                                              final FollowingApi followingApi,
                                              final ConnectionProvider connectionProvider) {
        // A null repository from the module is rejected here instead of reaching callers.
        return ProviderUtils.checkNotNull(instance.provideFollowingRepository(followingApi, connectionProvider));
    }
}
