package app.di.downloads;

import downloads.DownloadsFragment;
import downloads.DownloadsView;

public final class DownloadsDataSourceFactory implements cf.c_2<DownloadsView> {
  /**
   * Returns the fragment given, as passed through cf.f_2.e.
   */
  public static DownloadsView proxyProvideDownloadsDataSource(DownloadsModule instance,
      DownloadsFragment fragment) {
    return cf.f_2.e(instance.provideDownloadsDataSource(fragment));
  }
}
