package app.di;

import app.valnolix.ValnoLixFragment;

import dagger.android.AndroidInjector;

/**
 * Graph of one ValnoLixFragment; built per injection by its Builder.
 */
public interface ValnoLixComponent extends AndroidInjector<ValnoLixFragment> {
  @Override
  void inject(ValnoLixFragment fragment);

  interface Builder extends AndroidInjector.Factory<ValnoLixFragment> {
    @Override
    ValnoLixComponent create(ValnoLixFragment fragment);
  }
}
