package downloadmodule;

import android.app.DownloadManager;

import app.data.MediaFileDataSource;
import app.download.DownloadWorkerFactory;

/**
 * Builds the WorkManager worker factory that creates the download worker.
 */
public class DownloadModule {

  DownloadWorkerFactory provideDownloadWorkerFactory(MediaFileDataSource mediaFileStore,
      DownloadManager downloadManager) {
    return new DownloadWorkerFactory(mediaFileStore, downloadManager);
  }
}
