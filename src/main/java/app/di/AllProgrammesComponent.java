package app.di;

import app.allprogrammes.AllProgrammesFragment;

import dagger.android.AndroidInjector;

/**
 * Graph of one AllProgrammesFragment; built per injection by its Builder.
 */
public interface AllProgrammesComponent extends AndroidInjector<AllProgrammesFragment> {
  @Override
  void inject(AllProgrammesFragment fragment);

  interface Builder extends AndroidInjector.Factory<AllProgrammesFragment> {
    @Override
    AllProgrammesComponent create(AllProgrammesFragment fragment);
  }
}
