/*
 * Builds the lesson screen's DownloadsRepository through LessonModule.provideRepository,
 * forwarding all nine collaborators in the same order, among them the SeenStore, the media file
 * store and the downloader. Preconditions.checkNotNull throws NullPointerException if the module
 * returns null, so callers never see a null repository.
 */
package lessondi;

import app.category.data.CategoryRepository;
import app.download.MediaFileDownloader;
import app.history.HistoryRepository;
import app.network.connectivity.NetworkMonitor;
import app.repository.DownloadsRepository;

import connection.ConnectionProvider;

import dagger.internal.Preconditions;

import following.FollowingApi;
import following.ProgrammeService;

import seen.SeenStore;

public final class LessonRepositoryFactory {
  public static DownloadsRepository create(LessonModule module, ConnectionProvider connectionProvider, FollowingApi followingApi, ProgrammeService programmes, CategoryRepository categories, SeenStore history, HistoryRepository historyData, app.data.MediaFileDataSource mediaFiles, MediaFileDownloader downloader, NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNull(module.provideRepository(connectionProvider, followingApi, programmes, categories, history, historyData, mediaFiles, downloader, networkMonitor));
  }
}
