/*
 * Builds the settings presenter by resolving the settings activity from its provider on each get
 * and passing it to SettingsModule.provideSettingsPresenter.
 */
package app.settings;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;


import com.quarator.bbcle.ui.settings.view.SettingsActivity;

import presenter.SettingsPresenter;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final SettingsModule module;

  private final Provider<SettingsActivity> activityProvider;

  public SettingsPresenterFactory(SettingsModule module, Provider<SettingsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SettingsPresenter get() {
    // A new presenter is built on every call, each holding whatever activity the provider returns
    // then.
    return provideInstance(module, activityProvider.get());
  }

  public static SettingsPresenter provideInstance(SettingsModule instance,
      SettingsActivity activity) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideSettingsPresenter(activity));
  }
}
