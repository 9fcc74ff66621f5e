package download;

/**
 * State of a lesson's audio download.
 */
public enum DownloadStatus {
    NOT_INITIALIZED,
    WAITING_FOR_WIFI,
    DOWNLOADING,
    DOWNLOADED,
    DELETING,
    STORAGE_FULL
}
