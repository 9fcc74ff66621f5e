package audio.di;

import cf.c_2;
import cf.f_2;
import com.quarator.bbcle.ui.audio.view.AudioActivity;
import fallback.Markup;

public final class AudioPresenterFactory implements c_2<Markup> {

  /**
   * Delegates to the module. The result goes through f_2.e.
   */
  public static Markup providePresenter(AudioModule module, AudioActivity host) {
    return f_2.e(module.providePresenter(host));
  }
}
