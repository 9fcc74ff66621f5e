package app.di.programme;

import programmefeed.ProgrammeFeedRepository;
import app.lesson.launch.LessonLauncher;

import inject.Factory;
import inject.ProviderUtils;

import com.quarator.bbcle.ui.programme.viewmodel.ProgrammeViewModel;

import programmeview.ProgrammeView;

public final class ProgrammeViewModelFactory implements Factory<ProgrammeViewModel> {
  /**
   * Proxies {@link ProgrammeModule#createViewModel(ProgrammeView, ProgrammeFeedRepository, LessonLauncher)}.
   */
  public static ProgrammeViewModel proxyCreateViewModel(ProgrammeModule module,
      ProgrammeView view, ProgrammeFeedRepository repo, LessonLauncher navigator) {
    // Builds a new ProgrammeViewModel per call, passing view, repository and launcher straight
    // through.
    return ProviderUtils.checkNotNullFromProvides(module.createViewModel(view, repo, navigator));
  }
}
