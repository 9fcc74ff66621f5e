package downloading;

import androidx.lifecycle.LifecycleOwner;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import java.util.ArrayList;
import java.util.List;

import app.download.MediaFileDownloader;
import app.history.dao.HistoryObservableDao;
import app.mapper.MediaFileMapper;
import app.model.ProgrammeSummary;
import app.player.SmpMediaPlayer;
import download.DownloadInfo;
import download.DownloadStatus;
import downloadcontrol.DownloadController;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import logging.Logger2;

/**
 * The downloads page over the stored media-file rows and the downloader: the list comes from the
 * rows, state and progress from the downloader, and a finished download is the cue to reload.
 */
public class DownloadRepositoryImpl implements DownloadRepository, DownloadController {

    private final HistoryObservableDao mediaFiles;
    private final MediaFileDownloader downloader;

    public DownloadRepositoryImpl(HistoryObservableDao mediaFiles, MediaFileDownloader downloader) {
        this.mediaFiles = mediaFiles;
        this.downloader = downloader;
    }

    @Override
    public Observable<List<MediaFile>> loadDownloads() {
        return mediaFiles.getAllHistory()
                .firstElement()
                .toObservable()
                .map(DownloadRepositoryImpl::toMediaFiles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<MediaFile> toMediaFiles(List<ProgrammeSummary> rows) {
        List<MediaFile> files = new ArrayList<>();
        for (ProgrammeSummary row : rows) {
            files.add(MediaFileMapper.toMediaFile(row));
        }
        return files;
    }

    @Override
    public Observable<DownloadInfo> observeProgress(String lessonId) {
        return downloader.observeProgress(lessonId);
    }

    @Override
    public Observable<DownloadStatus> observeStatus(String lessonId, LifecycleOwner lifecycleOwner) {
        return downloader.observeDownloadStatus(lessonId, lifecycleOwner);
    }

    @Override
    public Observable<Boolean> observeDownloaded(String lessonId) {
        // the downloader has a file for a finished download only
        return Observable.fromCallable(() -> downloader.getFileUri(lessonId) != null);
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

    @Override
    public void startDownload(String lessonId) {
        loadDownloads()
                .flatMapIterable(files -> files)
                .filter(file -> lessonId.equals(file.getLessonId()))
                .firstElement()
                .flatMapObservable(file -> downloader.startDownload(SmpMediaPlayer.getInstance().getUserAgent(), file))
                .subscribe(status -> Logger2.debug("Download %s: %s", lessonId, status), Logger2::error);
    }
}
