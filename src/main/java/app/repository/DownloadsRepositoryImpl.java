/*
 * Implements the downloads repository by handing each request to one of several collaborators.
 * Download control, status, progress, deletion and local paths go to the media file downloader.
 * History goes to the history repository, which is shared with the feed superclass. Local media
 * files come from the media file data source. Programmes are joined with their categories. The
 * access check combines a remote URL lookup with the local store and runs on the io scheduler.
 */
package app.repository;

import androidx.lifecycle.LifecycleOwner;

import app.category.data.CategoryRepository;
import app.download.MediaFileDownloader;
import app.feed.FeedRepositoryImpl;
import app.history.HistoryRepository;
import app.data.MediaFileDataSource;
import app.player.SmpMediaPlayer;
import app.network.connectivity.NetworkMonitor;
import app.useragent.UserAgent;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.history.model.History;
import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import connection.ConnectionProvider;

import download.DownloadInfo;
import download.DownloadStatus;

import following.FollowingApi;
import following.ProgrammeService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import mediaselector.MediaIdentifier;

import seen.SeenStore;

public class DownloadsRepositoryImpl extends FeedRepositoryImpl implements DownloadsRepository {

    private final ProgrammeService programmes;
    private final CategoryRepository categories;
    private final SeenStore history;
    /**
     * Holds history entries. updateHistory, hasHistory and saveHistory all go through it, and the
     * same instance is passed to the feed superclass.
     */
    private final HistoryRepository mediaFiles;
    private final MediaFileDataSource mediaFileStore;
    private final MediaFileDownloader downloader;
    private final NetworkMonitor networkState;

    public DownloadsRepositoryImpl(
            ConnectionProvider connectionProvider,
            FollowingApi followingApi,
            ProgrammeService programmes,
            CategoryRepository categories,
            SeenStore history,
            HistoryRepository mediaFiles,
            MediaFileDataSource mediaFileStore,
            MediaFileDownloader downloader,
            NetworkMonitor networkState) {
        // The superclass receives the same history repository and seen store that this class
        // keeps, so both layers work on one shared instance of each.
        super(connectionProvider, followingApi, mediaFiles, history);
        this.programmes = programmes;
        this.categories = categories;
        this.history = history;
        this.mediaFiles = mediaFiles;
        this.mediaFileStore = mediaFileStore;
        this.downloader = downloader;
        this.networkState = networkState;
    }

    /**
     * Download handling is switched on and off by register and unregister on the one shared
     * downloader, so calls to startDownloads and stopDownloads should be paired.
     */
    @Override
    public void startDownloads() {
        downloader.register();
    }

    @Override
    public void stopDownloads() {
        downloader.unregister();
    }

    @Override
    public void updateHistory(String programmeId, String mediaId, String downloadStatus) {
        // Updates the lesson's history entry.
        this.mediaFiles.updateHistory(programmeId, mediaId, downloadStatus);
    }

    @Override
    public Observable<Boolean> hasHistory(String programmeId) {
        return this.mediaFiles.hasHistory(programmeId);
    }

    /**
     * The given media id is looked up as a lesson id in the local media file store.
     */
    @Override
    public Single<MediaFile> getMediaFile(String mediaId) {
        return this.mediaFileStore.findByLessonId(mediaId);
    }

    @Override
    public Observable<DownloadStatus> observeDownloadStatus(String programmeId, LifecycleOwner lifecycleOwner) {
        return downloader.observeDownloadStatus(programmeId, lifecycleOwner);
    }

    @Override
    public DownloadStatus getDownloadStatus(MediaFile mediaFile) {
        return downloader.getDownloadStatus(mediaFile);
    }

    @Override
    public Observable<DownloadInfo> observeDownloadInfo(String id) {
        return downloader.observeProgress(id);
    }

    @Override
    public Observable<Boolean> deleteFile(String mediaId) {
        return downloader.deleteFile(mediaId);
    }

    @Override
    public Observable<DownloadStatus> startDownload(UserAgent ua, MediaFile mediaFile) {
        return downloader.startDownload(ua, mediaFile);
    }

    @Override
    public void saveHistory(History history) {
        mediaFiles.addHistory(history);
    }

    /**
     * Emits only after both sources have emitted at least once, and then again whenever either one
     * changes. The value is true when the stored file's download id equals the latest download id;
     * for example, a file with id 42 gives false for 41 and true for 42. Download ids that arrive
     * faster than they are consumed are dropped.
     */
    @Override
    public Flowable<Boolean> observeDownloadCompleted(String programmeId) {
        return Flowable.combineLatest(mediaFileStore.observeByLessonId(programmeId),
                downloader.getDownloadIds().toFlowable(BackpressureStrategy.DROP),
                (mediaFile, downloadId) -> matchesDownloadId(mediaFile, downloadId));
    }

    /**
     * Objects.equals compares by value, so equal ids match even when they are different Long
     * objects.
     */
    private static Boolean matchesDownloadId(MediaFile mediaFile, Long downloadId) throws Exception {
        return Objects.equals(mediaFile.getDownloadId(), downloadId);
    }

    @Override
    public boolean isAutoDownloadEnabled() {
        return networkState.isAutoDownloadAllowed();
    }

    /**
     * Flattens each programme list into single programmes and keeps those whose id occurs within
     * the given id. Each kept programme is paired with the latest category list so its category
     * can be attached. Programmes that arrive before the category source has emitted anything are
     * dropped, because withLatestFrom needs a value from the other source first.
     */
    @Override
    public Observable<Programme> observeProgramme(String programmeId) {
        return programmes.getProgrammes()
                .flatMap(Observable::fromIterable)
                .filter(programme -> containsProgramme(programmeId, programme))
                .withLatestFrom(categories.getCategories(), (programme, categories) -> attachCategory(programme, categories));
    }

    private static boolean containsProgramme(String id, Programme programme) throws Exception {
        // Matching is by substring. A programme with id "p1" is kept for "p1" and also for "p12",
        // and an empty programme id matches any id.
        return id.contains(programme.getId());
    }

    /**
     * Changes and returns the same programme object. If several categories share its category id,
     * the last match in the list wins. If none matches, the programme's category is left as it
     * was.
     */
    private static Programme attachCategory(Programme programme, List<Category> categories) throws Exception {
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

    /**
     * Looks up a media URL for the availability id on the io scheduler. A non-empty URL gives true
     * at once. An empty URL falls back to whether a media file with the other id is stored
     * locally.
     */
    @Override
    public Single<Boolean> checkAccess(final MediaIdentifier mediaIdentifier, String availabilityId, String mediaId) {
        return SmpMediaPlayer.fetchMediaUrl(availabilityId, mediaIdentifier)
                .map(DownloadsRepositoryImpl::isNotEmpty)
                .flatMap(available -> fetchIfMissing(mediaId, available))
                .subscribeOn(Schedulers.io());
    }

    /**
     * An empty URL string counts as not available.
     */
    private static Boolean isNotEmpty(String url) throws Exception {
        return !url.isEmpty();
    }

    /**
     * The flag is the isNotEmpty result from checkAccess. Only when it is false does the answer
     * depend on the local media file lookup.
     */
    private SingleSource<Boolean> fetchIfMissing(String mediaId, Boolean autoDownloadAllowed) {
        if (autoDownloadAllowed) {
            return Single.just(true);
        } else {
            return getMediaFile(mediaId)
                    .map(DownloadsRepositoryImpl::isNotNull);
        }
    }

    private static Boolean isNotNull(MediaFile mediaFile) throws Exception {
        return mediaFile != null;
    }
}
