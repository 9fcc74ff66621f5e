/*
 * Builds a LessonLauncher for the programme screen by taking the current activity from its
 * provider and passing it to ProgrammeModule.createNavigator.
 */
package app.di.programme;

import javax.inject.Provider;

import app.lesson.launch.LessonLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quarator.bbcle.ui.programme.view.ProgrammeActivity;

public final class ProgrammeNavigatorFactory implements Factory<LessonLauncher> {
  private final ProgrammeModule module;

  private final Provider<ProgrammeActivity> activityProvider;

  public ProgrammeNavigatorFactory(ProgrammeModule module, Provider<ProgrammeActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LessonLauncher get() {
    return proxyCreateNavigator(module, activityProvider.get());
  }

  /**
   * Proxies {@link ProgrammeModule#createNavigator(ProgrammeActivity)}.
   */
  public static LessonLauncher proxyCreateNavigator(ProgrammeModule module,
      ProgrammeActivity activity) {
    // checkNotNull throws a NullPointerException if the module returns null; the module builds a
    // new LessonActivityLauncher here, so each call yields a fresh instance.
    return Preconditions.checkNotNull(module.createNavigator(activity));
  }
}
