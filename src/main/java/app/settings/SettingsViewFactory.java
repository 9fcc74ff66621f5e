package app.settings;

import cf.c_2;
import cf.f_2;

import com.quarator.bbcle.ui.settings.view.SettingsActivity;

import view.SettingsView;

public final class SettingsViewFactory implements c_2<SettingsView> {
  /**
   * Returns the activity itself as the settings view.
   */
  public static SettingsView provideInstance(SettingsModule instance,
      SettingsActivity activity) {
    return f_2.e(instance.provideSettingsView(activity));
  }
}
