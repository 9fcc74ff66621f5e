package app.di;

import com.quarator.bbcle.ui.audio.view.AudioActivity;

import dagger.android.AndroidInjector;

/**
 * Graph of one AudioActivity; built per injection by its Builder.
 */
public interface AudioComponent extends AndroidInjector<AudioActivity> {
  @Override
  void inject(AudioActivity activity);

  interface Builder extends AndroidInjector.Factory<AudioActivity> {
    @Override
    AudioComponent create(AudioActivity activity);
  }
}
