package app.di;

import com.quarator.bbcle.ui.riddle.view.RiddleActivity;

import dagger.android.AndroidInjector;

/**
 * Graph of one RiddleActivity; built per injection by its Builder.
 */
public interface RiddleComponent extends AndroidInjector<RiddleActivity> {
  @Override
  void inject(RiddleActivity activity);

  interface Builder extends AndroidInjector.Factory<RiddleActivity> {
    @Override
    RiddleComponent create(RiddleActivity activity);
  }
}
