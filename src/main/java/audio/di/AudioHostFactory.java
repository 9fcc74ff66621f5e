package audio.di;

import cf.c_2;
import cf.f_2;
import com.quarator.bbcle.ui.audio.view.AudioActivity;
import host.AudioHost;

public final class AudioHostFactory implements c_2<AudioHost> {

  /**
   * Delegates to the module. The result goes through f_2.e.
   */
  public static AudioHost provideHost(AudioModule module, AudioActivity host) {
    return f_2.e(module.provideHost(host));
  }
}
