/*
 * Dagger factory that supplies the AudioNavigator by taking the AudioActivity from its provider
 * and passing it to AudioModule.provideHost, which returns the activity itself.
 */
package audio.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.quarator.bbcle.ui.audio.view.AudioActivity;
import audionavigator.AudioNavigator;

public final class AudioHostFactory implements Factory<AudioNavigator> {
  private final AudioModule module;

  private final Provider<AudioActivity> hostProvider;

  public AudioHostFactory(AudioModule module, Provider<AudioActivity> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public AudioNavigator get() {
    // The provider is asked on each get call, and nothing is cached here.
    return provideHost(module, hostProvider.get());
  }


  /**
   * Delegates to the module. The result goes through Preconditions.checkNotNull.
   */
  public static AudioNavigator provideHost(AudioModule module, AudioActivity host) {
    // checkNotNull throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideHost(host));
  }
}
