package app.di.downloads;

import downloads.DownloadsFragment;

import formatter.DownloadsFormatter;

public final class DownloadsFormatterFactory implements cf.c_2<DownloadsFormatter> {
  /**
   * Delegates to the module provider, passing its result through cf.f_2.e.
   */
  public static DownloadsFormatter proxyProvideDownloadsFormatter(DownloadsModule instance,
      DownloadsFragment fragment) {
    return cf.f_2.e(instance.provideDownloadsFormatter(fragment));
  }
}
