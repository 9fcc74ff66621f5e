/*
 * Creates a ProgrammeViewModel on each get by pulling the view, the feed repository and the lesson
 * launcher from their providers and passing them to ProgrammeModule.createViewModel; the static
 * proxy does the same with arguments given directly.
 */
package app.di.programme;

import javax.inject.Provider;

import app.feed.FeedRepository;
import app.lesson.launch.LessonLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quarator.bbcle.ui.programme.viewmodel.ProgrammeViewModel;

import programmeview.ProgrammeView;

public final class ProgrammeViewModelFactory implements Factory<ProgrammeViewModel> {
  private final ProgrammeModule module;

  private final Provider<ProgrammeView> viewProvider;

  private final Provider<FeedRepository> repoProvider;

  private final Provider<LessonLauncher> navigatorProvider;

  public ProgrammeViewModelFactory(ProgrammeModule module, Provider<ProgrammeView> viewProvider, Provider<FeedRepository> repoProvider, Provider<LessonLauncher> navigatorProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.repoProvider = repoProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ProgrammeViewModel get() {
    // The argument order must match createViewModel: view, then repository, then navigator. Each
    // provider is queried once per call, and every call builds a new view model.
    return proxyCreateViewModel(module, viewProvider.get(), repoProvider.get(), navigatorProvider.get());
  }

  /**
   * Proxies {@link ProgrammeModule#createViewModel(ProgrammeView, FeedRepository, LessonLauncher)}.
   */
  public static ProgrammeViewModel proxyCreateViewModel(ProgrammeModule module,
      ProgrammeView view, FeedRepository repo, LessonLauncher navigator) {
    return Preconditions.checkNotNull(module.createViewModel(view, repo, navigator));
  }
}
