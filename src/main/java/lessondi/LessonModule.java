/*
 * Supplies the lesson screen's objects: the activity itself as LessonView, a NavigatorImpl over
 * that activity, a DownloadController as the media file downloader, a DownloadsRepositoryImpl, and
 * the LessonViewModel over view, repository, navigator and config. The downloader is a parameter
 * of provideRepository, so it has to be built before the repository.
 */
package lessondi;

import android.app.DownloadManager;
import android.content.Context;
import androidx.work.WorkManager;
import app.category.data.CategoryRepository;
import app.config.ConfigProvider;
import app.download.DownloadController;
import app.download.MediaFileDownloader;
import app.history.HistoryRepository;
import app.navigation.Navigator;
import app.navigation.NavigatorImpl;
import app.network.connectivity.NetworkMonitor;
import app.repository.DownloadsRepository;
import app.repository.DownloadsRepositoryImpl;
import com.quarator.bbcle.ui.lesson.view.LessonActivity;
import com.quarator.bbcle.ui.lesson.viewmodel.LessonViewModel;
import connection.ConnectionProvider;
import following.FollowingApi;
import following.ProgrammeService;
import lessonview.LessonView;
import seen.SeenStore;

/**
 * Lesson screen graph: the activity as its view, the lesson repository with its own downloader, and the navigator.
 */
public class LessonModule {
    LessonView provideView(LessonActivity activity) {
        return activity;
    }

    Navigator provideRouter(LessonActivity activity) {
        return new NavigatorImpl(activity);
    }

    /**
     * Each call creates a new DownloadController over the system DownloadManager and WorkManager
     * and returns it as a MediaFileDownloader.
     */
    MediaFileDownloader provideDownloader(Context context, DownloadManager downloadManager, WorkManager workManager, app.data.MediaFileDataSource mediaFileStore, NetworkMonitor networkMonitor) {
        return new DownloadController(context, downloadManager, workManager, mediaFileStore, networkMonitor);
    }

    /**
     * The SeenStore arrives as history and the HistoryRepository as historyData, and both go to
     * the repository with the media file store and the downloader, in the constructor's order.
     */
    DownloadsRepository provideRepository(ConnectionProvider connectionProvider, FollowingApi followingApi, ProgrammeService programmes, CategoryRepository categories, SeenStore history, HistoryRepository historyData, app.data.MediaFileDataSource mediaFiles, MediaFileDownloader downloader, NetworkMonitor networkMonitor) {
        return new DownloadsRepositoryImpl(connectionProvider, followingApi, programmes, categories, history, historyData, mediaFiles, downloader, networkMonitor);
    }

    LessonViewModel provideViewModel(LessonView view, DownloadsRepository repository, Navigator router, ConfigProvider config) {
        return new LessonViewModel(view, repository, router, config);
    }
}
