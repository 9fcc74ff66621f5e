/*
 * Enqueues one file with Android's DownloadManager and records the resulting download id on the
 * matching MediaFile. doWork reads the url, title, file name and file id from input keys defined
 * on FindUrlWorker, then asks enqueueDownload for an id. It then loads the MediaFile, sets the id
 * and inserts it back, blocking on each data-source call. If the same url is already paused,
 * pending or running, no new download is made and the work ends successfully with no output.
 */
package com.quarator.bbcle.logic.manager.mediafile.worker;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import app.data.MediaFileDataSource;

public class DownloadWorker extends Worker {
    public static String downloadIdKey = "download_id";
    private MediaFileDataSource mediaFiles;

    private DownloadManager downloadManager;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams, MediaFileDataSource dataSource, DownloadManager downloadManager) {
        super(context, workerParams);
        this.mediaFiles = dataSource;
        this.downloadManager = downloadManager;
    }

    private Long enqueueDownload(Context context, String url, String title, String initialFileName) {

        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

        // Downloads are limited to Wi-Fi and are refused while roaming. The file is saved under
        // the app's external Downloads directory with the given name.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);

        request.setTitle(title);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, initialFileName);

        // Check if the url is already in the download queue
        if (isDownloadQueued(downloadManager, url)) {
            return null;
        }

        // Enqueue a new download and return its id
        return downloadManager.enqueue(request);
    }

    private Boolean isDownloadQueued(DownloadManager downloadManager, String url) {
        DownloadManager.Query query = new DownloadManager.Query();
        // The status constants are bit flags, so OR-ing them matches a download in any of the
        // three states. Finished or failed downloads are not counted as queued.
        query.setFilterByStatus(
                DownloadManager.STATUS_PAUSED |
                        DownloadManager.STATUS_PENDING |
                        DownloadManager.STATUS_RUNNING
        );
        Cursor cursor = downloadManager.query(query);

        // Check queue to see if url is already being downloaded
        if (cursor.moveToFirst()) {
            do {
                String downloadUrlInQueue = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                // Urls are compared ignoring case, so two urls that differ only in letter case
                // count as the same download.
                if (downloadUrlInQueue.equalsIgnoreCase(url)) {
                    cursor.close();
                    return true;
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return false;
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();

        Long downloadId = enqueueDownload(getApplicationContext(), data.getString(FindUrlWorker.downloadUrlKey), data.getString(FindUrlWorker.titleKey), data.getString(FindUrlWorker.audioPathKey));
        if (downloadId == null) {
            return Result.success();
        }

        MediaFile mediaFile = mediaFiles.findByLessonId(data.getString(FindUrlWorker.fileIdKey)).blockingGet();
        mediaFile.setDownloadId(downloadId);
        mediaFiles.insert(mediaFile).blockingGet();

        // The new download id is also returned as output data under downloadIdKey.
        return Result.success(new Data.Builder().putLong(downloadIdKey, downloadId).build());
    }
}
