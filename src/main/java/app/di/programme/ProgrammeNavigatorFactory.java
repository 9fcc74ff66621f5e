package app.di.programme;

import app.lesson.launch.LessonLauncher;

import inject.Factory;
import inject.ProviderUtils;

import com.quarator.bbcle.ui.programme.view.ProgrammeActivity;

public final class ProgrammeNavigatorFactory implements Factory<LessonLauncher> {
  /**
   * Proxies {@link ProgrammeModule#createNavigator(ProgrammeActivity)}.
   */
  public static LessonLauncher proxyCreateNavigator(ProgrammeModule module,
      ProgrammeActivity activity) {
    // Each call wraps the given activity in a new LessonActivityLauncher.
    return ProviderUtils.checkNotNullFromProvides(module.createNavigator(activity));
  }
}
