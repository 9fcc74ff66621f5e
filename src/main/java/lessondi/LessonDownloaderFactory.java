/*
 * Builds the lesson screen's media file downloader through LessonModule.provideDownloader from the
 * system DownloadManager, WorkManager, media file store and network monitor, and a null result
 * throws NullPointerException.
 */
package lessondi;

import android.app.DownloadManager;
import android.content.Context;
import androidx.work.WorkManager;
import app.download.MediaFileDownloader;
import app.network.connectivity.NetworkMonitor;

import dagger.internal.Preconditions;

public final class LessonDownloaderFactory {
  public static MediaFileDownloader create(LessonModule module, Context context, DownloadManager downloadManager, WorkManager workManager, app.data.MediaFileDataSource mediaFileStore, NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNull(module.provideDownloader(context, downloadManager, workManager, mediaFileStore, networkMonitor));
  }
}
