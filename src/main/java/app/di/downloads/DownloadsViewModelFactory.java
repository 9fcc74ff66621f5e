package app.di.downloads;

import com.quarator.bbcle.ui.downloads.viewmodel.DownloadsViewModel;

import downloads.DownloadsView;

import formatter.DownloadsFormatter;

import usecase.DownloadsUseCase;

public final class DownloadsViewModelFactory implements cf.c_2<DownloadsViewModel> {
  /**
   * Arguments are forwarded unchanged to provideDownloadsViewModel. The result passes through
   * cf.f_2.e before being returned.
   */
  public static DownloadsViewModel proxyProvideDownloadsViewModel(DownloadsModule instance,
      DownloadsView downloadsDataSource, DownloadsUseCase downloadsUseCase,
      DownloadsFormatter downloadsFormatter) {
    return cf.f_2.e(instance.provideDownloadsViewModel(downloadsDataSource, downloadsUseCase, downloadsFormatter));
  }
}
