package usecase;

import downloading.DownloadRepository;

/**
 * The downloads page's data: the stored download records and the downloader's state of each.
 */
public interface DownloadsUseCase extends DownloadRepository {
}
