package app.di.downloads;

import app.download.MediaFileDownloader;

import media.MediaFileDataSource;

import usecase.DownloadsUseCase;

/**
 * Static entry point that delegates to the module's provider and passes the result through
 * cf.f_2.e.
 */
public final class DownloadsUseCaseFactory implements cf.c_2<DownloadsUseCase> {
  public static DownloadsUseCase proxyProvideDownloadsUseCase(DownloadsModule instance,
      MediaFileDataSource dataSource, MediaFileDownloader downloadsRepository) {
    return cf.f_2.e(instance.provideDownloadsUseCase(dataSource, downloadsRepository));
  }
}
