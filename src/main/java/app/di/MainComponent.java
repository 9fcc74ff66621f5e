package app.di;

import com.quarator.bbcle.ui.main.view.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Graph of one MainActivity; built per injection by its Builder.
 */
public interface MainComponent extends AndroidInjector<MainActivity> {
  @Override
  void inject(MainActivity activity);

  interface Builder extends AndroidInjector.Factory<MainActivity> {
    @Override
    MainComponent create(MainActivity activity);
  }
}
