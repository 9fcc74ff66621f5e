package app.settings;

import dagger.internal.Preconditions;

import com.quarator.bbcle.ui.settings.view.SettingsActivity;

import presenter.SettingsPresenter;

public final class SettingsPresenterFactory {
  /**
   * Static entry that builds a presenter bound to the given settings activity.
   */
  public static SettingsPresenter provideInstance(SettingsModule instance,
      SettingsActivity activity) {
    return Preconditions.checkNotNull(instance.provideSettingsPresenter(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
