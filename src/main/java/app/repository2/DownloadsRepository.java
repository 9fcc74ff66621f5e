package app.repository2;

import androidx.lifecycle.j_2;

import app.download.DownloadInfo;
import app.download.DownloadStatus;
import app.feed.FeedRepository;
import app.useragent.UserAgent;

import com.quarator.bbcle.logic.dataaccess.history.model.History;
import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import ff.h_2;
import ff.o_2;
import ff.s_2;

import mediaselector.MediaIdentifier;

/**
 * Download, offline-history and programme lookups for media files, on top of the feed repository.
 */
public interface DownloadsRepository extends FeedRepository {

    /**
     * Pairs with stopDownloads: one registers the downloader and the other unregisters it.
     */
    void startDownloads();

    void stopDownloads();

    void updateDownloadStatus(String programmeId, String mediaId, String status);

    o_2<Boolean> observeDownloaded(String programmeId);

    s_2<MediaFile> getMediaFile(String mediaId);

    /**
     * The returned status stream is tied to the given lifecycle owner.
     */
    o_2<DownloadStatus> observeDownloadStatus(String mediaId, j_2 lifecycleOwner);

    DownloadStatus getDownloadStatus(MediaFile mediaFile);

    void saveHistory(History history);

    h_2<Boolean> observeDropped(String mediaId);

    o_2<DownloadInfo> observeDownloadInfo(String mediaId);

    o_2<Boolean> observeIsDownloadable(String id);

    o_2<DownloadStatus> observeDownloadProgress(UserAgent ua, MediaFile mediaFile);

    boolean isAutoDownloadEnabled();

    o_2<Programme> observeProgramme(String id);

    String getLocalPath(String id);

    s_2<Boolean> checkAccess(final MediaIdentifier mediaIdentifier, String mediaId, String availabilityMediaId);
}
