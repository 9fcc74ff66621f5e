/*
 * Resolves the ProgrammeView for the programme screen by fetching the activity from its provider
 * and passing it through ProgrammeModule.createView.
 */
package app.di.programme;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quarator.bbcle.ui.programme.view.ProgrammeActivity;

import programmeview.ProgrammeView;

public final class ProgrammeViewFactory implements Factory<ProgrammeView> {
  private final ProgrammeModule module;

  private final Provider<ProgrammeActivity> activityProvider;

  public ProgrammeViewFactory(ProgrammeModule module, Provider<ProgrammeActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ProgrammeView get() {
    return proxyCreateView(module, activityProvider.get());
  }

  /**
   * Proxies {@link ProgrammeModule#createView(ProgrammeActivity)}.
   */
  public static ProgrammeView proxyCreateView(ProgrammeModule module,
      ProgrammeActivity activity) {
    // The module returns the activity unchanged, so the view is the same object the provider gave;
    // a null activity makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(module.createView(activity));
  }
}
