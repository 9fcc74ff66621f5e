package audio.di;

import cf.c_2;
import cf.f_2;
import com.quarator.bbcle.ui.audio.viewmodel.AudioViewModel;
import fallback.Markup;
import host.AudioHost;
import service.AudioService;

public final class AudioViewModelFactory implements c_2<AudioViewModel> {

  /**
   * Delegates to the module with the host, service and markup, then applies f_2.e.
   */
  public static AudioViewModel provideViewModel(AudioModule module, AudioHost host, AudioService service, Markup markup) {
    return f_2.e(module.provideViewModel(host, service, markup));
  }
}
