/*
 * Supplies the settings view by resolving the settings activity from its provider on each get and
 * handing it to SettingsModule.provideSettingsView.
 */
package app.settings;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;


import com.quarator.bbcle.ui.settings.view.SettingsActivity;

import view.SettingsView;

public final class SettingsViewFactory implements Factory<SettingsView> {
  private final SettingsModule module;

  private final Provider<SettingsActivity> activityProvider;

  public SettingsViewFactory(SettingsModule module, Provider<SettingsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SettingsView get() {
    // The view is the activity itself, so each call yields whatever activity the provider holds.
    return provideInstance(module, activityProvider.get());
  }

  public static SettingsView provideInstance(SettingsModule instance,
      SettingsActivity activity) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideSettingsView(activity));
  }
}
