package app.di.downloads;

import android.app.DownloadManager;
import android.content.Context;

import app.download.MediaFileDownloader;
import app.network.connectivity.NetworkMonitor;

import k1.t_2;

import media.MediaFileDataSource;

public final class DownloadRepositoryFactory implements cf.c_2<MediaFileDownloader> {
  /**
   * Arguments are forwarded in the order provideDownloadRepository declares them. Changing either
   * signature requires changing the other.
   */
  public static MediaFileDownloader proxyProvideDownloadRepository(DownloadsModule instance,
      Context context, DownloadManager downloadManager, t_2 appComponent,
      MediaFileDataSource dataSource, NetworkMonitor networkMonitor) {
    return cf.f_2.e(instance.provideDownloadRepository(context, downloadManager, appComponent, dataSource, networkMonitor));
  }
}
