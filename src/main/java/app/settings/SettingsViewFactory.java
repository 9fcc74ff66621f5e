package app.settings;

import dagger.internal.Preconditions;

import com.quarator.bbcle.ui.settings.view.SettingsActivity;

import view.SettingsView;

public final class SettingsViewFactory {
  /**
   * Returns the activity itself as the settings view.
   */
  public static SettingsView provideInstance(SettingsModule instance,
      SettingsActivity activity) {
    return Preconditions.checkNotNull(instance.provideSettingsView(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
