package app.repository2;

import androidx.lifecycle.j_2;

import app.api.FollowingApi;
import app.api.ProgrammeService;
import app.category.data.CategoryRepository;
import app.connection.ConnectionProvider;
import app.download.DownloadInfo;
import app.download.DownloadStatus;
import app.download.MediaFileDownloader;
import app.feed.FeedRepositoryImpl;
import app.history.HistoryRepository;
import app.historydata.HistoryDataSource;
import app.mediafiles.MediaFileDataSource;
import app.mediaurl.MediaUrlResolver;
import app.network.connectivity.NetworkMonitor;
import app.useragent.UserAgent;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.history.model.History;
import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import ff.h_2;
import ff.o_2;
import ff.s_2;
import ff.u_2;

import java.util.List;
import java.util.Objects;

import mediaselector.MediaIdentifier;

/**
 * Download work goes to MediaFileDownloader, history to the data source held as mediaFiles, and
 * programmes are joined with their categories.
 */
public class DownloadsRepositoryImpl extends FeedRepositoryImpl implements DownloadsRepository {

    private final ProgrammeService programmes;
    private final CategoryRepository categories;
    private final HistoryRepository history;
    private final HistoryDataSource mediaFiles;
    private final MediaFileDataSource mediaFileStore;
    private final MediaFileDownloader downloader;
    private final NetworkMonitor networkState;

    public DownloadsRepositoryImpl(
            ConnectionProvider connectionProvider,
            FollowingApi followingApi,
            ProgrammeService programmes,
            CategoryRepository categories,
            HistoryRepository history,
            HistoryDataSource mediaFiles,
            MediaFileDataSource mediaFileStore,
            MediaFileDownloader downloader,
            NetworkMonitor networkState) {
        // The same history data source and repository go to the feed base class, so both layers
        // share them.
        super(connectionProvider, followingApi, mediaFiles, history);
        this.programmes = programmes;
        this.categories = categories;
        this.history = history;
        this.mediaFiles = mediaFiles;
        this.mediaFileStore = mediaFileStore;
        this.downloader = downloader;
        this.networkState = networkState;
    }

    @Override
    public void startDownloads() {
        downloader.register();
    }

    @Override
    public void stopDownloads() {
        downloader.unregister();
    }

    @Override
    public void updateDownloadStatus(String programmeId, String mediaId, String downloadStatus) {
        // A download status is stored as history, keyed by programme id and media id.
        this.mediaFiles.updateHistory(programmeId, mediaId, downloadStatus);
    }

    @Override
    public o_2<Boolean> observeDownloaded(String programmeId) {
        return this.mediaFiles.hasHistory(programmeId);
    }

    @Override
    public s_2<MediaFile> getMediaFile(String mediaId) {
        return this.mediaFileStore.getMediaFile(mediaId);
    }

    @Override
    public o_2<DownloadStatus> observeDownloadStatus(String programmeId, j_2 lifecycleOwner) {
        return downloader.observeDownloadStatus(programmeId, lifecycleOwner);
    }

    @Override
    public DownloadStatus getDownloadStatus(MediaFile mediaFile) {
        return downloader.getDownloadStatus(mediaFile);
    }

    @Override
    public o_2<DownloadInfo> observeDownloadInfo(String id) {
        return downloader.observeProgress(id);
    }

    @Override
    public o_2<Boolean> observeIsDownloadable(String mediaId) {
        return downloader.deleteFile(mediaId);
    }

    @Override
    public o_2<DownloadStatus> observeDownloadProgress(UserAgent ua, MediaFile mediaFile) {
        return downloader.startDownload(ua, mediaFile);
    }

    @Override
    public void saveHistory(History history) {
        mediaFiles.addHistory(history);
    }

    @Override
    public h_2<Boolean> observeDropped(String programmeId) {
        // For each pairing of the stored media file with a downloader id, emits whether the two
        // ids match.
        return h_2.c(mediaFileStore.observeMediaFile(programmeId),
                downloader.getDownloadIds().M(ff.a_2.DROP),
                (mediaFile, downloadId) -> matchesDownloadId(mediaFile, downloadId));
    }

    private static Boolean matchesDownloadId(MediaFile mediaFile, Long downloadId) throws Exception {
        // Objects.equals gives true when both ids are null and false when only one is.
        return Objects.equals(mediaFile.getDownloadId(), downloadId);
    }

    @Override
    public boolean isAutoDownloadEnabled() {
        // Whether auto download is allowed is left to the network monitor.
        return networkState.isAutoDownloadAllowed();
    }

    @Override
    public o_2<Programme> observeProgramme(String programmeId) {
        // A programme is kept only when containsProgramme holds, then joined with the category
        // list to fill in its category.
        return programmes.getProgrammes()
                .m(o_2::t)
                .l(programme -> containsProgramme(programmeId, programme))
                .P(categories.getCategories(), (programme, categories) -> attachCategory(programme, categories));
    }

    private static boolean containsProgramme(String id, Programme programme) throws Exception {
        // This is a substring test, so a longer requested id still matches: "p1-extra" contains
        // "p1".
        return id.contains(programme.getId());
    }

    private static Programme attachCategory(Programme programme, List<Category> categories) throws Exception {
        // There is no early exit, so the last category with a matching id wins. With no match the
        // programme keeps its category. The programme is changed in place.
        for (Category category : categories) {
            if (category.getId().equals(programme.getCategoryId())) {
                programme.setCategory(category);
            }
        }
        return programme;
    }

    @Override
    public String getLocalPath(String mediaId) {
        return downloader.getFileUri(mediaId);
    }

    @Override
    public s_2<Boolean> checkAccess(final MediaIdentifier mediaIdentifier, String availabilityId, String mediaId) {
        return MediaUrlResolver.fetchMediaUrl(availabilityId, mediaIdentifier)
                .g(DownloadsRepositoryImpl::isNotEmpty)
                .c(available -> fetchIfMissing(mediaId, available))
                .m(bg.a_2.c());
    }

    private static Boolean isNotEmpty(String url) throws Exception {
        // An empty URL counts as not available.
        return !url.isEmpty();
    }

    private u_2<Boolean> fetchIfMissing(String mediaId, Boolean autoDownloadAllowed) {
        // A true flag grants access at once without a lookup; otherwise access holds only when a
        // media file is stored for mediaId.
        if (autoDownloadAllowed) {
            return s_2.f(true);
        } else {
            return getMediaFile(mediaId)
                    .g(DownloadsRepositoryImpl::isNotNull);
        }
    }

    private static Boolean isNotNull(MediaFile mediaFile) throws Exception {
        return mediaFile != null;
    }
}
