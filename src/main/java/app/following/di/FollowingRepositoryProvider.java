/*
 * Dagger factory that builds a ProgrammeRepository on each get call. It pulls a FollowingApi and a
 * ConnectionProvider from their providers and passes both to the module method.
 */
package app.following.di;

import javax.inject.Provider;

import app.programme.repository.ProgrammeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import connection.ConnectionProvider;

import following.FollowingApi;

public final class FollowingRepositoryProvider implements Factory<ProgrammeRepository> {
  private final FollowingModule module;

  private final Provider<FollowingApi> followingApiProvider;

  private final Provider<ConnectionProvider> connectionProviderProvider;

  public FollowingRepositoryProvider(FollowingModule module, Provider<FollowingApi> followingApiProvider, Provider<ConnectionProvider> connectionProviderProvider) {
    this.module = module;
    this.followingApiProvider = followingApiProvider;
    this.connectionProviderProvider = connectionProviderProvider;
  }

  @Override
  public ProgrammeRepository get() {
    // Each call yields a new repository, since the module method constructs a new
    // ProgrammeRepositoryImpl every time.
    return provide(module, followingApiProvider.get(), connectionProviderProvider.get());
  }

    public static ProgrammeRepository provide(FollowingModule instance,
                                              final FollowingApi followingApi,
                                              final ConnectionProvider connectionProvider) {
        // checkNotNull makes a null from the module method fail with a NullPointerException
        // instead of being injected.
        return Preconditions.checkNotNull(instance.provideFollowingRepository(followingApi, connectionProvider));
    }
}
