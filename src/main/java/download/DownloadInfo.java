package download;

/**
 * Download progress in percent (0-100) with the status it was read with.
 */
public class DownloadInfo {

    private final int progress;

    private final DownloadStatus status;

    public DownloadInfo(int progress, DownloadStatus status) {
        this.progress = progress;
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public DownloadStatus getStatus() {
        return status;
    }
}
