/*
 * Dagger factory for DownloadsViewModel. get() fetches a DownloadsView, a DownloadsUseCase and a
 * DownloadsFormatter from three providers, and the module builds a new DownloadsViewModel from
 * them. When the view provider is backed by provideDownloadsDataSource, which returns the fragment
 * itself, the view model ends up holding a reference to that fragment.
 */
package app.di.downloads;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.quarator.bbcle.ui.downloads.viewmodel.DownloadsViewModel;

import downloads.DownloadsView;

import formatter.DownloadsFormatter;

import usecase.DownloadsUseCase;

public final class DownloadsViewModelFactory implements Factory<DownloadsViewModel> {
  private final DownloadsModule module;

  /**
   * Supplies the DownloadsView passed as the view model's first argument.
   */
  private final Provider<DownloadsView> downloadsDataSourceProvider;

  private final Provider<DownloadsUseCase> downloadsUseCaseProvider;

  private final Provider<DownloadsFormatter> downloadsFormatterProvider;

  public DownloadsViewModelFactory(DownloadsModule module, Provider<DownloadsView> downloadsDataSourceProvider, Provider<DownloadsUseCase> downloadsUseCaseProvider, Provider<DownloadsFormatter> downloadsFormatterProvider) {
    this.module = module;
    this.downloadsDataSourceProvider = downloadsDataSourceProvider;
    this.downloadsUseCaseProvider = downloadsUseCaseProvider;
    this.downloadsFormatterProvider = downloadsFormatterProvider;
  }

  @Override
  public DownloadsViewModel get() {
    // Each provider is asked once per get() call, in the order view, use case, formatter.
    return proxyProvideDownloadsViewModel(module, downloadsDataSourceProvider.get(), downloadsUseCaseProvider.get(), downloadsFormatterProvider.get());
  }

  /**
   * Arguments are forwarded unchanged to provideDownloadsViewModel. The result passes through
   * Preconditions.checkNotNull before being returned.
   */
  public static DownloadsViewModel proxyProvideDownloadsViewModel(DownloadsModule instance,
      DownloadsView downloadsDataSource, DownloadsUseCase downloadsUseCase,
      DownloadsFormatter downloadsFormatter) {
    return Preconditions.checkNotNull(instance.provideDownloadsViewModel(downloadsDataSource, downloadsUseCase, downloadsFormatter));
  }
}
