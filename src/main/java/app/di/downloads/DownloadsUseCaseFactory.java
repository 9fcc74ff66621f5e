/*
 * Dagger factory for DownloadsUseCase. get() fetches the data source and then the downloader from
 * their providers, and the module wraps both in a new DownloadsUseCaseImpl, so each call yields a
 * new use case.
 */
package app.di.downloads;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import app.download.MediaFileDownloader;

import app.data.MediaFileDataSource;

import usecase.DownloadsUseCase;

/**
 * Static entry point that delegates to the module's provider and passes the result through
 * Preconditions.checkNotNull.
 */
public final class DownloadsUseCaseFactory implements Factory<DownloadsUseCase> {
  private final DownloadsModule module;

  private final Provider<MediaFileDataSource> dataSourceProvider;

  /**
   * Supplies the MediaFileDownloader that becomes the use case's second constructor argument.
   */
  private final Provider<MediaFileDownloader> downloadsRepositoryProvider;

  public DownloadsUseCaseFactory(DownloadsModule module, Provider<MediaFileDataSource> dataSourceProvider, Provider<MediaFileDownloader> downloadsRepositoryProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
  }

  @Override
  public DownloadsUseCase get() {
    return proxyProvideDownloadsUseCase(module, dataSourceProvider.get(), downloadsRepositoryProvider.get());
  }

  public static DownloadsUseCase proxyProvideDownloadsUseCase(DownloadsModule instance,
      MediaFileDataSource dataSource, MediaFileDownloader downloadsRepository) {
    // The argument order must match provideDownloadsUseCase: data source first, downloader second.
    return Preconditions.checkNotNull(instance.provideDownloadsUseCase(dataSource, downloadsRepository));
  }
}
