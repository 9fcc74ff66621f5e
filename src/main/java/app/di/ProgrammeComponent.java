package app.di;

import com.quarator.bbcle.ui.programme.view.ProgrammeActivity;

import dagger.android.AndroidInjector;

/**
 * Graph of one ProgrammeActivity; built per injection by its Builder.
 */
public interface ProgrammeComponent extends AndroidInjector<ProgrammeActivity> {
  @Override
  void inject(ProgrammeActivity activity);

  interface Builder extends AndroidInjector.Factory<ProgrammeActivity> {
    @Override
    ProgrammeComponent create(ProgrammeActivity activity);
  }
}
