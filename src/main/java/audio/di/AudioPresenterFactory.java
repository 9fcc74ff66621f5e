/*
 * Dagger factory for the audio screen's Markup: get takes the AudioActivity from its provider and
 * passes it to AudioModule.providePresenter through the static method below.
 */
package audio.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.quarator.bbcle.ui.audio.view.AudioActivity;
import fallback.Markup;

public final class AudioPresenterFactory implements Factory<Markup> {
  private final AudioModule module;

  private final Provider<AudioActivity> hostProvider;

  public AudioPresenterFactory(AudioModule module, Provider<AudioActivity> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public Markup get() {
    // Each call gets a new Markup from the module, and nothing is cached here.
    return providePresenter(module, hostProvider.get());
  }


  /**
   * Delegates to the module. The result goes through Preconditions.checkNotNull.
   */
  public static Markup providePresenter(AudioModule module, AudioActivity host) {
    return Preconditions.checkNotNull(module.providePresenter(host));
  }
}
