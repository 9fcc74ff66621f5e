/*
 * Contract for download-related data, built on top of the feed repository. It covers starting and
 * stopping the downloader, starting, observing and deleting single downloads, reading and writing
 * history entries, and looking up media files and programmes. It also checks whether media can be
 * played. Reactive types carry the results that arrive later, while the status, local path and
 * auto-download queries answer at once.
 */
package app.repository;

import androidx.lifecycle.LifecycleOwner;

import app.feed.FeedRepository;
import app.useragent.UserAgent;

import com.quarator.bbcle.logic.dataaccess.history.model.History;
import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import download.DownloadInfo;
import download.DownloadStatus;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import mediaselector.MediaIdentifier;

public interface DownloadsRepository extends FeedRepository {

    void startDownloads();

    void stopDownloads();

    void updateHistory(String programmeId, String mediaId, String status);

    Observable<Boolean> hasHistory(String programmeId);

    Single<MediaFile> getMediaFile(String mediaId);

    Observable<DownloadStatus> observeDownloadStatus(String mediaId, LifecycleOwner lifecycleOwner);

    DownloadStatus getDownloadStatus(MediaFile mediaFile);

    void saveHistory(History history);

    Flowable<Boolean> observeDownloadCompleted(String mediaId);

    Observable<DownloadInfo> observeDownloadInfo(String mediaId);

    Observable<Boolean> deleteFile(String id);

    Observable<DownloadStatus> startDownload(UserAgent ua, MediaFile mediaFile);

    boolean isAutoDownloadEnabled();

    Observable<Programme> observeProgramme(String id);

    String getLocalPath(String id);

    /**
     * DownloadsRepositoryImpl passes the second argument to the media URL lookup and uses the
     * third for the local media file lookup.
     */
    Single<Boolean> checkAccess(final MediaIdentifier mediaIdentifier, String mediaId, String availabilityMediaId);
}
