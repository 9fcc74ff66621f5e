/*
 * Dagger factory that produces a MediaFileDownloader. get() pulls a Context, DownloadManager,
 * WorkManager, MediaFileDataSource and NetworkMonitor from their providers and hands them, with
 * the module, to the static proxy, which calls DownloadsModule.provideDownloadRepository. That
 * module method builds a new DownloadController on each call, and nothing here caches it, so every
 * get() yields a fresh downloader. The static proxy can also be called directly with ready-made
 * arguments.
 */
package app.di.downloads;

import javax.inject.Provider;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.app.DownloadManager;
import android.content.Context;

import app.download.MediaFileDownloader;
import app.network.connectivity.NetworkMonitor;


import app.data.MediaFileDataSource;

public final class DownloadRepositoryFactory implements Factory<MediaFileDownloader> {
  private final DownloadsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * Supplies the WorkManager that is passed on as the appComponent argument.
   */
  private final Provider<WorkManager> appComponentProvider;

  private final Provider<MediaFileDataSource> dataSourceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public DownloadRepositoryFactory(DownloadsModule module, Provider<Context> contextProvider, Provider<DownloadManager> downloadManagerProvider, Provider<WorkManager> appComponentProvider, Provider<MediaFileDataSource> dataSourceProvider, Provider<NetworkMonitor> networkMonitorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.appComponentProvider = appComponentProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public MediaFileDownloader get() {
    return proxyProvideDownloadRepository(module, contextProvider.get(), downloadManagerProvider.get(), appComponentProvider.get(), dataSourceProvider.get(), networkMonitorProvider.get());
  }

  public static MediaFileDownloader proxyProvideDownloadRepository(DownloadsModule instance,
      Context context, DownloadManager downloadManager, WorkManager appComponent,
      MediaFileDataSource dataSource, NetworkMonitor networkMonitor) {
    // checkNotNull throws a NullPointerException if the module returns null, so callers never
    // receive a null downloader.
    return Preconditions.checkNotNull(instance.provideDownloadRepository(context, downloadManager, appComponent, dataSource, networkMonitor));
  }
}
