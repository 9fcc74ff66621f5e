package app.settings;

import cf.c_2;
import cf.f_2;

import com.quarator.bbcle.ui.settings.view.SettingsActivity;

import presenter.SettingsPresenter;

public final class SettingsPresenterFactory implements c_2<SettingsPresenter> {
  /**
   * Static entry that builds a presenter bound to the given settings activity.
   */
  public static SettingsPresenter provideInstance(SettingsModule instance,
      SettingsActivity activity) {
    return f_2.e(instance.provideSettingsPresenter(activity));
  }
}
