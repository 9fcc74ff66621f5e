/*
 * Creates WorkManager workers by class name, giving each DownloadWorker the media-file store and
 * DownloadManager passed to the constructor. Any other class name gets null, which tells
 * WorkManager to fall back to its default way of building that worker.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.quarator.bbcle.logic.manager.mediafile.worker.DownloadWorker;

import app.data.MediaFileDataSource;

import androidx.work.WorkerFactory;

/**
 * Work manager delegate for the Download initiation Worker.
 */

public class DownloadWorkerFactory extends WorkerFactory {
    private DownloadManager downloadManager;

    private MediaFileDataSource mediaFileStore;

    public DownloadWorkerFactory(MediaFileDataSource mediaFileStore, DownloadManager downloadManager) {
        super();
        this.mediaFileStore = mediaFileStore;
        this.downloadManager = downloadManager;
    }

    @Override
    public ListenableWorker createWorker(Context context, String className, WorkerParameters params) {
        // The comparison uses the fully qualified name that WorkManager passes as className.
        if (className.equals(DownloadWorker.class.getName())) {
            return new DownloadWorker(context, params, mediaFileStore, downloadManager);
        } else {
            return null;
        }
    }
}
