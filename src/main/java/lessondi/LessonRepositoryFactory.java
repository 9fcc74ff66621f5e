package lessondi;

import app.api.FollowingApi;
import app.api.ProgrammeService;
import app.category.data.CategoryRepository;
import app.connection.ConnectionProvider;
import app.download.MediaFileDownloader;
import app.history.HistoryRepository;
import app.historydata.HistoryDataSource;
import app.network.connectivity.NetworkMonitor;
import app.repository2.DownloadsRepository;

import dagger.internal.Preconditions;

public final class LessonRepositoryFactory {
  public static DownloadsRepository create(LessonModule module, ConnectionProvider connectionProvider, FollowingApi followingApi, ProgrammeService programmes, CategoryRepository categories, HistoryRepository history, HistoryDataSource historyData, app.mediafiles.MediaFileDataSource mediaFiles, MediaFileDownloader downloader, NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNull(module.provideRepository(connectionProvider, followingApi, programmes, categories, history, historyData, mediaFiles, downloader, networkMonitor));
  }
}
