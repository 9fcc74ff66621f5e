package app.download;

import androidx.lifecycle.LifecycleOwner;

import download.DownloadInfo;
import download.DownloadStatus;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import io.reactivex.Observable;

import app.useragent.UserAgent;

/**
 * Interface class for downloading, getting the status and deleting media files
 */
public interface MediaFileDownloader {

    /**
     * Called to register broadcaster (to get notified about finished downloads)
     */
    void register();

    /**
     * Called to unregister broadcaster (prevent duplicate notification)
     */
    void unregister();

    /**
     * Perform local database look up to check if the file is already downloaded.
     *
     * @param lessonId the lesson id
     * @param lifecycleOwner   used to determine lifecycle of worker events relative to the calling activity/fragment
     * @return Observable that can be observed by the MediaFileFragment to update the UI
     * depending on the download state while the device is waiting for event responses.
     */
    Observable<DownloadStatus> observeDownloadStatus(String lessonId, LifecycleOwner lifecycleOwner);

    /**
     * Perform local database look up to get the download status of the file.
     *
     * @param mediaFile the media file
     * @return Status of the download
     */
    DownloadStatus getDownloadStatus(MediaFile mediaFile);

    /**
     * Delete the given file.
     *
     * @param lessonId the lesson id
     * @return Observable that can be observed by the MediaFileFragment to update the UI
     * depending on the outcome of the delete operation
     */
    Observable<Boolean> deleteFile(String lessonId);

    /**
     * Provides a stream that emits download IDs when files are downloaded
     *
     * @return the observable
     */
    Observable<Long> getDownloadIds();

    /**
     * Lists directory files.
     *
     * @return array of files
     */
    String[] listFiles();

    /**
     * Gets the file size of the given file in MB.
     *
     * @param lessonId the lesson id
     * @return the file size in MB
     */
    Long getFileSizeMb(String lessonId);

    /**
     * GEt file uri
     *
     * @param lessonId the lesson id
     *
     * @return file URI
     */
    String getFileUri(String lessonId);

    /**
     * Observe progress.
     *
     * @param lessonId the lesson id
     * @return the observed download progress as a percentage (an integer in the range 0-100)
     * together with the download status
     */
    Observable<DownloadInfo> observeProgress(final String lessonId);

    /**
     * Start downloading the given media file.
     *
     * @param useragent the useragent
     * @param mediaFile the media file
     * @return Observable that can be observed by the MediaFileFragment to update the UI
     * depending on the outcome of the request.
     */
    Observable<DownloadStatus> startDownload(UserAgent useragent, MediaFile mediaFile);
}
