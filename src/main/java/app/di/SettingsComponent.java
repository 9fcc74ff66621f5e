package app.di;

import com.quarator.bbcle.ui.settings.view.SettingsActivity;

import dagger.android.AndroidInjector;

/**
 * Graph of one SettingsActivity; built per injection by its Builder.
 */
public interface SettingsComponent extends AndroidInjector<SettingsActivity> {
  @Override
  void inject(SettingsActivity activity);

  interface Builder extends AndroidInjector.Factory<SettingsActivity> {
    @Override
    SettingsComponent create(SettingsActivity activity);
  }
}
