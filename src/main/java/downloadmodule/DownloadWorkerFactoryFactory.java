/*
 * A Dagger factory for DownloadWorkerFactory. get pulls the data source and the DownloadManager
 * from their providers on each call and passes them to DownloadModule, which builds a new factory
 * each time. The static helper rejects a null result from the module method.
 */
package downloadmodule;

import android.app.DownloadManager;
import app.data.MediaFileDataSource;
import app.download.DownloadWorkerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadWorkerFactoryFactory implements Factory<DownloadWorkerFactory> {
  private final DownloadModule module;

  private final Provider<MediaFileDataSource> mediaFileStoreProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public DownloadWorkerFactoryFactory(DownloadModule module, Provider<MediaFileDataSource> mediaFileStoreProvider, Provider<DownloadManager> downloadManagerProvider) {
    this.module = module;
    this.mediaFileStoreProvider = mediaFileStoreProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DownloadWorkerFactory get() {
    // The providers are read when get is called, not in the constructor, so each get uses whatever
    // they return at that moment.
    return provideDownloadWorkerFactory(module, mediaFileStoreProvider.get(), downloadManagerProvider.get());
  }

  public static DownloadWorkerFactoryFactory create(DownloadModule module, Provider<MediaFileDataSource> mediaFileStoreProvider, Provider<DownloadManager> downloadManagerProvider) {
    return new DownloadWorkerFactoryFactory(module, mediaFileStoreProvider, downloadManagerProvider);
  }

  public static DownloadWorkerFactory provideDownloadWorkerFactory(DownloadModule instance, MediaFileDataSource mediaFileStore, DownloadManager downloadManager) {
    // checkNotNull throws a NullPointerException with this message if the module returns null;
    // otherwise the value passes through unchanged.
    return Preconditions.checkNotNull(instance.provideDownloadWorkerFactory(mediaFileStore, downloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
