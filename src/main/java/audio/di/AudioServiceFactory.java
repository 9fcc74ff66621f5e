package audio.di;

import api.FollowingApi;
import api.ProgrammeService;
import app.category.data.CategoryRepository;
import cf.c_2;
import cf.f_2;
import connection.ConnectionProvider;
import service.AudioService;

/**
 * Static entry point that delegates to the module's provider and passes the result through f_2.e.
 */
public final class AudioServiceFactory implements c_2<AudioService> {

  public static AudioService provideAudioService(AudioModule module, ConnectionProvider conProvider, FollowingApi followingProvider, ProgrammeService programmeServiceProvider, CategoryRepository categoryRepositoryProvider) {
    return f_2.e(module.provideAudioService(conProvider, followingProvider, programmeServiceProvider, categoryRepositoryProvider));
  }
}
