/*
 * Dagger factory for AudioService. get resolves the connection provider, following API, programme
 * service and category repository from their providers, in that order, and passes them with the
 * module to provideAudioService. Each get call yields a separate service, because the module
 * constructs a new AudioServiceImpl every time.
 */
package audio.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import following.FollowingApi;
import following.ProgrammeService;
import app.category.data.CategoryRepository;
import connection.ConnectionProvider;
import service.AudioService;

/**
 * Static entry point that delegates to the module's provider and passes the result through Preconditions.checkNotNull.
 */
public final class AudioServiceFactory implements Factory<AudioService> {
  private final AudioModule module;

  private final Provider<ConnectionProvider> conProviderProvider;

  private final Provider<FollowingApi> followingProviderProvider;

  private final Provider<ProgrammeService> programmeServiceProviderProvider;

  private final Provider<CategoryRepository> categoryRepositoryProviderProvider;

  public AudioServiceFactory(AudioModule module, Provider<ConnectionProvider> conProviderProvider, Provider<FollowingApi> followingProviderProvider, Provider<ProgrammeService> programmeServiceProviderProvider, Provider<CategoryRepository> categoryRepositoryProviderProvider) {
    this.module = module;
    this.conProviderProvider = conProviderProvider;
    this.followingProviderProvider = followingProviderProvider;
    this.programmeServiceProviderProvider = programmeServiceProviderProvider;
    this.categoryRepositoryProviderProvider = categoryRepositoryProviderProvider;
  }

  @Override
  public AudioService get() {
    // All four providers are resolved even though the module does not use the values, so a failure
    // inside any of them still surfaces here.
    return provideAudioService(module, conProviderProvider.get(), followingProviderProvider.get(), programmeServiceProviderProvider.get(), categoryRepositoryProviderProvider.get());
  }


  /**
   * The argument order must match AudioModule.provideAudioService: connection, following API,
   * programme service, repository.
   */
  public static AudioService provideAudioService(AudioModule module, ConnectionProvider conProvider, FollowingApi followingProvider, ProgrammeService programmeServiceProvider, CategoryRepository categoryRepositoryProvider) {
    return Preconditions.checkNotNull(module.provideAudioService(conProvider, followingProvider, programmeServiceProvider, categoryRepositoryProvider));
  }
}
