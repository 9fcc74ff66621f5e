package app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.os.Environment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.work.Data;

import app.data.MediaFileDataSource;
import app.network.connectivity.NetworkMonitor;
import app.useragent.UserAgent;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;
import com.quarator.bbcle.logic.manager.mediafile.worker.DownloadWorker;
import com.quarator.bbcle.logic.manager.mediafile.worker.FindUrlWorker;

import download.DownloadInfo;
import download.DownloadStatus;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;


import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import timber.log.Timber;

/**
 * Generic download controller class for the great good.
 */

public class DownloadController implements MediaFileDownloader {

    protected final Context context;
    protected final DownloadManager downloadManager;
    protected final WorkManager workManager;
    protected final MediaFileDataSource mediaFileStore;
    protected final NetworkMonitor networkMonitor;
    /**
     * Fed with ids from downloadCompleteReceiver and returned as is by getDownloadIds.
     */
    private PublishSubject<Long> downloadIds = PublishSubject.create();
    /**
     * Together these form the relative path under the app's external Downloads directory, so
     * lesson "42" is stored at "Player/Audio/42".
     */
    private static String playerDirectory =  "Player/";
    private static String audioDirectory =  "Audio/";

            public DownloadController(Context context, DownloadManager downloadManager, WorkManager workManager,
                              MediaFileDataSource mediaFileStore, NetworkMonitor networkMonitor) {
        this.context = context;
        this.downloadManager = downloadManager;
        this.workManager = workManager;
        this.mediaFileStore = mediaFileStore;
        this.networkMonitor = networkMonitor;
    }

    /**
     * Calculate the progress.
     *
     * @param mediaFile the media file
     * @return a float between 0 and 1
     */
    private float computeProgress(MediaFile mediaFile) {
        // If the download hasn't even been enqueued, we don't have a download id
        if (mediaFile.getDownloadId() == null) {
            return 0f;
        }

        // Create a query to find the download by id
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mediaFile.getDownloadId());

        // Perform query on downloads
        Cursor c = downloadManager.query(query);
        float progress = 0f;

        // If there's a single result, calculate progress
        if (c.moveToFirst()) {
            // Float division, so 2,500,000 of 10,000,000 bytes gives 0.25.
            float bytesDownloaded =
                    c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            float bytesTotal =
                    c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

            // DownloadManager reports -1 while the total size is unknown, and this check also
            // avoids dividing by zero.
            if (0f < bytesTotal) {
                progress = bytesDownloaded / bytesTotal;
            }
        }
        c.close();

        return progress;
    }

    /**
     * Work out actual download status.
     *
     * @param mediaFile the media file
     * @return Download status
     */
    private DownloadStatus computeStatus(MediaFile mediaFile) {
        // Neither worker id is stored, so startDownload has not run for this row.
        if (mediaFile.getUuidFindUrl() == null && mediaFile.getUuidDownloadUrl() == null) {
            // We haven't added a UUID for the worker, so it finds the URL, that means the download hasn't been initialised
            return DownloadStatus.NOT_INITIALIZED;
        }


        // The URL is still being found, so no DownloadManager id exists yet.
        if (mediaFile.getDownloadId() == null && mediaFile.getUuidFindUrl() != null) {
            // finding the url should complete shortly after the download clicked
            return DownloadStatus.DOWNLOADING;
        }

        // Create a query to find the download by id
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mediaFile.getDownloadId());

        // Perform query on downloads
        Cursor c = downloadManager.query(query);

        try {
            // If there's a single result, work out the status
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));

                // The STATUS_ constants are single bit flags, so each mask test holds when status
                // equals that flag. A failure for lack of space also deletes the database row
                // before reporting STORAGE_FULL.
                if ((status & DownloadManager.STATUS_FAILED) == status && reason == DownloadManager.ERROR_INSUFFICIENT_SPACE) {
                    mediaFileStore.deleteByLessonId(mediaFile.getLessonId()).blockingGet();

                    return DownloadStatus.STORAGE_FULL;
                } else if ((status & DownloadManager.STATUS_SUCCESSFUL) == status && getFileUri(mediaFile.getLessonId()) != null) {
                    return DownloadStatus.DOWNLOADED;
                } else if ((status & (DownloadManager.STATUS_PENDING | DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_RUNNING)) == status) {
                    return DownloadStatus.DOWNLOADING;
                }
            }

            // Reached when DownloadManager has no row for the id or reports any other status.
            return DownloadStatus.NOT_INITIALIZED;
        } finally {
            c.close();
        }
    }

    /**
     * Actually delete a file from disk
     *
     * @param lessonId the lesson id
     * @return true if the file was deleted
     */
    private Boolean deleteLocalFile(String lessonId) throws Exception {
        // Returns false when no file exists at the lesson's path.
        File audioFile =
                new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filePath(lessonId));
        if (audioFile.exists()) {
            return audioFile.delete();
        }

        return false;
    }

    private static void onFileDeleted(Integer ignore) throws Exception {
        
    }

    /**
     * The database row is removed whether or not the file delete returned true.
     */
    private void onDeleteSucceeded(String lessonId, MediaFile mediaFile, PublishSubject<Boolean> deleteSubject,
                                   Boolean result) throws Exception {
        // Remove database entry
        mediaFileStore
                .deleteByLessonId(lessonId)
                .subscribe(DownloadController::onFileDeleted, Timber::e);

        // Remove any jobs work manager
        if(mediaFile.getUuidFindUrl() != null && mediaFile.getUuidDownloadUrl() != null) {
            // removeDownloads parses both worker ids, so the guard above keeps a null one out of
            // UUID.fromString.
            removeDownloads(mediaFile);
        }

        deleteSubject.onNext(result);
    }

    private void deleteFileAsync(CompositeDisposable jobTracker, String lessonId, PublishSubject<Boolean> deleteSubject,
                                 MediaFile mediaFile) throws Exception {
        jobTracker.add(Observable.fromCallable(() -> deleteLocalFile(lessonId))
                        .subscribe((value) -> onDeleteSucceeded(lessonId, mediaFile, deleteSubject, value)));
    }

    /**
     * A failed lookup still emits true on the delete stream.
     */
    private static void onDeleteError(PublishSubject<Boolean> deleteStream, Throwable throwable) throws Exception {
        deleteStream.onNext(true);
    }

    /**
     * The MediaFile parameter shadows the data source field of the same name. Both worker ids must
     * be set or UUID.fromString throws. Old observers are removed first so repeated row emissions
     * don't stack observers on the same owner.
     */
    private void observeWorkers(LifecycleOwner fragment, PublishSubject<DownloadStatus> lifecycleAwareObserver,
                                MediaFile mediaFileStore) throws Exception {

        LiveData<WorkInfo> updates = workManager.getWorkInfoByIdLiveData(UUID.fromString(mediaFileStore.getUuidFindUrl()));
        updates.removeObservers(fragment);
        updates.observe(
                fragment,
                (value) -> onFindUrlStatus(lifecycleAwareObserver, value));

        LiveData<WorkInfo> downloadUrlUpdates = workManager.getWorkInfoByIdLiveData(UUID.fromString(mediaFileStore.getUuidDownloadUrl()));
        downloadUrlUpdates.removeObservers(fragment);
        downloadUrlUpdates.observe(
                fragment,
                (value) -> onDownloadStatus(mediaFileStore, lifecycleAwareObserver, value));


    }

    /**
     * Only failure or cancellation is reported here; success is left to the download worker's
     * observer.
     */
    private static void onFindUrlStatus(PublishSubject<DownloadStatus> lifecycleAwareObserver, WorkInfo value) {
        if (value == null) {
            return;
        }

        switch (value.getState()) {
            case FAILED:
            case CANCELLED:
                lifecycleAwareObserver.onNext(DownloadStatus.NOT_INITIALIZED);
                break;
        }
    }

    /**
     * After success, only a confirmed DOWNLOADED status is emitted, and running, enqueued or other
     * states emit nothing.
     */
    private void onDownloadStatus(MediaFile mediaFile, PublishSubject<DownloadStatus> lifecycleAwareObserver, WorkInfo value) {
        if (value == null) {
            return;
        }

        DownloadStatus status;
        switch (value.getState()) {
            case FAILED:
            case CANCELLED:
                status = DownloadStatus.NOT_INITIALIZED;
                break;

            case SUCCEEDED:
                status = getDownloadStatus(mediaFile);
                //we will rely on figuring out actual download status from the above call.
                if (status != DownloadStatus.DOWNLOADED) {
                    return;
                }

                break;
            default:
                return;
        }

        lifecycleAwareObserver.onNext(status);
    }

    private DownloadInfo buildProgress(MediaFile mediaFile, Long downloadId) throws Exception {
        // A missing row reports 0 and NOT_INITIALIZED.
        DownloadInfo downloadInfo = new DownloadInfo(0, DownloadStatus.NOT_INITIALIZED);
        if (mediaFile != null) {
            float progress = computeProgress(mediaFile);
            // The cast truncates, so progress 0.256 becomes 25.6 and then 25.
            downloadInfo = new DownloadInfo(Double.valueOf(progress * 100.0).intValue(), getDownloadStatus(mediaFile));
        }
        return downloadInfo;
    }

    /**
     * Runs only after the insert succeeded, so the row already holds both worker ids that
     * observers look up. The work chain is named by lessonId.
     */
    private void onEnqueued(MediaFile mediaFile, OneTimeWorkRequest findUrl,
                            OneTimeWorkRequest download, PublishSubject<DownloadStatus> ds, Long id) throws Exception {
        workManager
                .beginUniqueWork(mediaFile.getLessonId(), ExistingWorkPolicy.KEEP, findUrl)
                .then(download)
                .enqueue();

        ds.onComplete();
    }

    private static void onEnqueueError(PublishSubject<DownloadStatus> ds, Throwable throwable) throws Exception {
        // A full database reports STORAGE_FULL; any other insert error reports NOT_INITIALIZED.
        ds.onNext((throwable instanceof SQLiteFullException) ? DownloadStatus.STORAGE_FULL : DownloadStatus.NOT_INITIALIZED);
        ds.onComplete();
    }

    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which is still forwarded.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Timber.d("Download Completed downloadId = " + referenceId);

            getDownloadIdSubject(DownloadController.this).onNext(referenceId);
        }
    };

    static PublishSubject<Long> getDownloadIdSubject(DownloadController controller) {
        return controller.downloadIds;
    }

    /**
     * Remove potentially in progress downloads
     */
    private void removeDownloads(MediaFile mediaFile) {

        // Both worker ids must be non-null or UUID.fromString throws.
        workManager.cancelWorkById(UUID.fromString(mediaFile.getUuidFindUrl()));
        workManager.cancelWorkById(UUID.fromString(mediaFile.getUuidDownloadUrl()));
        if(mediaFile.getDownloadId() != null) {
            downloadManager.remove(mediaFile.getDownloadId());
        }
    }

    /**
     * Relative path of a file on disk
     * @param lessonId the lesson id
     * @return path of the file
     */
    private static String filePath(String lessonId) {
        return playerDirectory + audioDirectory + lessonId;
    }

    /**
     * Called to register broadcaster (to get notified about finished downloads)
     */
    @Override
    public void register() {
        context.registerReceiver(
                downloadCompleteReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Called to unregister broadcaster (prevent duplicate notification)
     */
    @Override
    public void unregister() {
        // Must follow register; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        context.unregisterReceiver(downloadCompleteReceiver);
    }

    /**
     * Perform local database look up to check if the file is already downloaded.
     *
     * @param lessonId the lesson id
     * @param activity the activity
     * @return Observable that can be observed by the MediaFileFragment to update the UI
     * depending on the download state while the device is waiting for event responses.
     */
    @Override
    public Observable<DownloadStatus> observeDownloadStatus(String lessonId, LifecycleOwner activity) {
        PublishSubject<DownloadStatus> downloadStatus = PublishSubject.create();
        return downloadStatus
                .doOnDispose(mediaFileStore
                        .observeByLessonId(lessonId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((file) -> observeWorkers(activity, downloadStatus, file))::dispose
                );
    }

    /**
     * Perform local database look up to get the download status of the file.
     *
     * @param mediaFile the media file
     * @return Status of the download
     */
    @Override
    public DownloadStatus getDownloadStatus(MediaFile mediaFile) {
        // A download in progress is reported as WAITING_FOR_WIFI while Wi-Fi is not connected.
        DownloadStatus status = computeStatus(mediaFile);
        switch (status) {
            case DOWNLOADING:
                if(networkMonitor.isWifiConnected()) {
                    return status;
                }

                return DownloadStatus.WAITING_FOR_WIFI;
        }

        return status;
    }

    /**
     * Delete the given file.
     *
     * @param lessonId the lesson id
     * @return Observable that can be observed by the MediaFileFragment to update the UI
     * depending on the outcome of the delete operation
     */
    @Override
    public Observable<Boolean> deleteFile(String lessonId) {
        PublishSubject<Boolean> deleteSubject = PublishSubject.create();
        // Replayed, so a delete that ends before the caller's subscription still reaches it.
        Observable<Boolean> deleteResult = deleteSubject.replay().autoConnect(0);
        CompositeDisposable jobTracker = new CompositeDisposable();
        // The row is looked up first so the delete can use its worker ids and download id.
        jobTracker.add(mediaFileStore
                .findByLessonId(lessonId)
                .subscribeOn(Schedulers.io())
                .subscribe((mediaFile) -> {
                            deleteFileAsync(jobTracker, lessonId, deleteSubject, mediaFile);
                        },
                        (throwable) -> onDeleteError(deleteSubject, throwable)));

        return deleteResult.doOnDispose(jobTracker::dispose);
    }

    /**
     * Provides a stream that emits download IDs when files are downloaded
     *
     * @return the observable
     */
    @Override
    public Observable<Long> getDownloadIds() {
        return downloadIds;
    }

    /**
     * Base directory of our app's files
     * @return path to base directory
     */
    public String baseDirectory() {
        return playerDirectory + audioDirectory;
    }

    /**
     * Lists directory files.
     *
     * @return array of files
     */
    @Override
    public String[] listFiles() {
        File files = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), baseDirectory());
        if (files.exists() && files.isDirectory()) {
            // File.list may itself return null; a missing directory also returns null.
            return files.list();
        }

        return null;
    }

    /**
     * Gets the file size of the given file in MB.
     *
     * @param lessonId the lesson id
     * @return the file size in MB
     */
    @Override
    public Long getFileSizeMb(String lessonId) {
        File audioFile =
                new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filePath(lessonId));
        if (audioFile.exists()) {
            // Rounded to the nearest MB, so 3,670,016 bytes (3.5 MB) gives 4, and files under 0.5
            // MB give 0.
            return Math.round(audioFile.length() / (1024.0 * 1024.0));
        }

        return null;
    }

    /**
     * GEt file uri
     *
     * @param lessonId the lesson id
     * @return file URI
     */
    @Override
    public String getFileUri(String lessonId) {
        File audioFile =
                new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filePath(lessonId));
        if (audioFile.exists()) {
            // Returns a file: URI string, and computeStatus depends on it being non-null for
            // DOWNLOADED.
            return audioFile.toURI().toString();
        }
        return null;
    }


    /**
     * Observe progress.
     *
     * @param lessonId the lesson id
     * @return the observed download progress as a percentage (an integer in the range 0-100)
     * together with the download status
     */
    @Override
    public Observable<DownloadInfo> observeProgress(final String lessonId) {
        PublishSubject<DownloadInfo> downloadProgress = PublishSubject.create();
        return downloadProgress
                .doOnDispose(Flowable.combineLatest(
                        mediaFileStore.observeByLessonId(lessonId),
                        Flowable.interval(500, TimeUnit.MILLISECONDS),
                        this::buildProgress)

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(downloadProgress::onNext)::dispose);
    }

    /**
     * Start downloading the given media file.
     *
     * @param useragent the useragent
     * @param mediaFile the media file
     * @return Observable that can be observed by the MediaFileFragment to update the UI
     * depending on the outcome of the request.
     */
    @Override
    public Observable<DownloadStatus> startDownload(UserAgent useragent, MediaFile mediaFile) {
        // No worker runs until the row is inserted.
        PublishSubject<DownloadStatus> enqueueCompleted = PublishSubject.create();

        // WorkManager requests
        Constraints networkConstraint = new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build();

        // fileIdKey also carries the lesson id. The audio path is the same relative path that
        // getFileUri, getFileSizeMb and deleteLocalFile resolve.
        Data workData = new Data.Builder()
                .putString(FindUrlWorker.userAgentKey, useragent.toString())
                .putString(FindUrlWorker.vpidKey, mediaFile.getVpid())
                .putString(FindUrlWorker.lessonIdKey, mediaFile.getLessonId())
                .putString(FindUrlWorker.fileIdKey, mediaFile.getLessonId())
                .putString(FindUrlWorker.titleKey, mediaFile.getTitle())
                .putString(FindUrlWorker.audioPathKey, filePath(mediaFile.getLessonId()))
                .build();

        OneTimeWorkRequest findAndFetchUrlRequest = new OneTimeWorkRequest.Builder(FindUrlWorker.class)
                .setConstraints(networkConstraint)
                .setInputData(workData)
                .build();

        OneTimeWorkRequest downloadRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .setConstraints(networkConstraint)
                .build();

        // Request ids are stored on the row before insert so computeStatus, observeWorkers and
        // removeDownloads can find the workers.
        mediaFile.setUuidFindUrl(findAndFetchUrlRequest.getId().toString());
        mediaFile.setUuidDownloadUrl(downloadRequest.getId().toString());

        Observable<DownloadStatus> enqueueResult = enqueueCompleted.replay().autoConnect(0);

        mediaFileStore
                .insert(mediaFile)
                .subscribeOn(Schedulers.io())
                .subscribe((id) -> onEnqueued(mediaFile, findAndFetchUrlRequest, downloadRequest, enqueueCompleted, id),
                        e -> onEnqueueError(enqueueCompleted, e));

        return enqueueResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
