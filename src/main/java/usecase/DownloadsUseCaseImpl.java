/*
 * Builds the downloads data from two sources: file names listed by the downloader are looked up as
 * records in the media-file data source, each given its size from the downloader. Progress,
 * status, delete and refresh calls pass straight to the downloader. observeDownloaded joins a
 * lesson's stored record with the downloader's stream of download ids. startObserving and
 * stopObserving register and unregister the downloader.
 */
package usecase;

import androidx.lifecycle.LifecycleOwner;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import java.util.List;
import java.util.Objects;

import app.data.MediaFileDataSource;
import app.download.MediaFileDownloader;
import download.DownloadInfo;
import download.DownloadStatus;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * Stored download records joined with the downloader: the files on disk are the downloads, each
 * looked up by its lesson id (the file name).
 */
public class DownloadsUseCaseImpl implements DownloadsUseCase {
    private final MediaFileDataSource dataSource;

    private final MediaFileDownloader downloader;

    public DownloadsUseCaseImpl(MediaFileDataSource dataSource, MediaFileDownloader downloader) {
        this.dataSource = dataSource;
        this.downloader = downloader;
    }

    @Override
    public Observable<List<MediaFile>> loadDownloads() {
        // A null listing becomes an empty array, so the result is an empty list rather than an
        // error.
        String[] files = downloader.listFiles();
        // concatMapSingle looks up one name at a time and keeps listing order; each record gets
        // its size before all are gathered into one list, and any failed lookup fails the whole
        // result.
        return Observable.fromArray(files == null ? new String[0] : files)
                .concatMapSingle(dataSource::findByLessonId)
                .doOnNext(file -> file.setFileSize(downloader.getFileSizeMb(file.getLessonId())))
                .toList()
                .toObservable();
    }

    @Override
    public Observable<DownloadInfo> observeProgress(String lessonId) {
        return downloader.observeProgress(lessonId);
    }

    @Override
    public Observable<DownloadStatus> observeStatus(String lessonId, LifecycleOwner lifecycleOwner) {
        return downloader.observeDownloadStatus(lessonId, lifecycleOwner);
    }

    /**
     * True each time a finished download's id is the one stored for the lesson.
     */
    @Override
    public Observable<Boolean> observeDownloaded(String lessonId) {
        // Emits only once both sources have emitted, then again whenever either changes; ids
        // arriving faster than they are consumed are dropped.
        return Flowable.combineLatest(dataSource.observeByLessonId(lessonId),
                downloader.getDownloadIds().toFlowable(BackpressureStrategy.DROP),
                (mediaFile, downloadId) -> Objects.equals(mediaFile.getDownloadId(), downloadId))
                .toObservable();
    }

    @Override
    public Observable<Boolean> deleteFile(String lessonId) {
        return downloader.deleteFile(lessonId);
    }

    @Override
    public DownloadStatus getStatus(MediaFile mediaFile) {
        return downloader.getDownloadStatus(mediaFile);
    }

    @Override
    public Observable<Long> observeRefreshTicks() {
        // Refresh ticks are the downloader's download-id stream itself.
        return downloader.getDownloadIds();
    }

    @Override
    public void startObserving() {
        downloader.register();
    }

    @Override
    public void stopObserving() {
        downloader.unregister();
    }
}
