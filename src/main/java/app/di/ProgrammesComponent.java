package app.di;

import programmes.ProgrammesFragment;

import dagger.android.AndroidInjector;

/**
 * Graph of one ProgrammesFragment; built per injection by its Builder.
 */
public interface ProgrammesComponent extends AndroidInjector<ProgrammesFragment> {
  @Override
  void inject(ProgrammesFragment fragment);

  interface Builder extends AndroidInjector.Factory<ProgrammesFragment> {
    @Override
    ProgrammesComponent create(ProgrammesFragment fragment);
  }
}
