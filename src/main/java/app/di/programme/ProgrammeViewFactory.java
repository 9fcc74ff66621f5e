package app.di.programme;

import inject.Factory;
import inject.ProviderUtils;

import com.quarator.bbcle.ui.programme.view.ProgrammeActivity;

import programmeview.ProgrammeView;

public final class ProgrammeViewFactory implements Factory<ProgrammeView> {
  /**
   * Proxies {@link ProgrammeModule#createView(ProgrammeActivity)}.
   */
  public static ProgrammeView proxyCreateView(ProgrammeModule module,
      ProgrammeActivity activity) {
    // The returned view is the same object as the activity passed in.
    return ProviderUtils.checkNotNullFromProvides(module.createView(activity));
  }
}
