/*
 * Dagger factory that assembles an AudioViewModel by resolving the navigator, service and markup
 * providers and passing them to AudioModule.provideViewModel.
 */
package audio.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.quarator.bbcle.ui.audio.viewmodel.AudioViewModel;
import fallback.Markup;
import audionavigator.AudioNavigator;
import service.AudioService;

public final class AudioViewModelFactory implements Factory<AudioViewModel> {
  private final AudioModule module;

  private final Provider<AudioNavigator> hostProvider;

  private final Provider<AudioService> serviceProvider;

  private final Provider<Markup> markupProvider;

  public AudioViewModelFactory(AudioModule module, Provider<AudioNavigator> hostProvider, Provider<AudioService> serviceProvider, Provider<Markup> markupProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.serviceProvider = serviceProvider;
    this.markupProvider = markupProvider;
  }

  @Override
  public AudioViewModel get() {
    // The providers resolve in host, service, markup order; each get creates a separate
    // AudioViewModel, because the module calls its constructor every time.
    return provideViewModel(module, hostProvider.get(), serviceProvider.get(), markupProvider.get());
  }


  /**
   * Delegates to the module with the host, service and markup, then applies Preconditions.checkNotNull.
   */
  public static AudioViewModel provideViewModel(AudioModule module, AudioNavigator host, AudioService service, Markup markup) {
    return Preconditions.checkNotNull(module.provideViewModel(host, service, markup));
  }
}
