package download;

/**
 * State of a lesson's media download, held by MediaFile.downloadStatus and shown on the lesson and
 * downloads screens.
 */
public enum DownloadStatus {
    NOT_INITIALIZED,
    WAITING_FOR_WIFI,
    DOWNLOADING,
    DOWNLOADED,
    STORAGE_FULL,
    DELETING
}
