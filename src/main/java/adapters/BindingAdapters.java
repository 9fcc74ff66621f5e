package adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import download.DownloadStatus;
import uk.co.quarator.learningenglish.R;

/**
 * Download controls and texts driven by a media file's download status.
 */
public class BindingAdapters {

    /** The download button, shown while nothing is downloaded or running. */
    public static void bindDownloadButton(TextView view, DownloadStatus status) {
        boolean busyOrDone = status == DownloadStatus.DOWNLOADING || status == DownloadStatus.DOWNLOADED
                || status == DownloadStatus.DELETING;
        view.setVisibility(busyOrDone ? View.GONE : View.VISIBLE);
    }

    /** The button that opens the downloaded file, shown once the download is complete. */
    public static void bindDownloadAction(TextView view, DownloadStatus status) {
        view.setVisibility(status == DownloadStatus.DOWNLOADED ? View.VISIBLE : View.GONE);
    }

    /** The "downloading n%" text, shown while downloading. */
    public static void bindDownloadingText(TextView view, DownloadStatus status) {
        view.setVisibility(status == DownloadStatus.DOWNLOADING ? View.VISIBLE : View.GONE);
    }

    /** The progress bar, shown while downloading. */
    public static void bindProgressBar(ProgressBar view, DownloadStatus status) {
        view.setVisibility(status == DownloadStatus.DOWNLOADING ? View.VISIBLE : View.GONE);
    }

    /** The file size, hidden while the progress text takes its place. */
    public static void setSizeVisibility(TextView view, DownloadStatus status) {
        view.setVisibility(status == DownloadStatus.DOWNLOADING ? View.GONE : View.VISIBLE);
    }

    /** A word for the status; empty when there is none. */
    public static void bindStatusText(TextView view, DownloadStatus status) {
        view.setText(status == null ? "" : view.getResources().getString(statusText(status)));
    }

    private static int statusText(DownloadStatus status) {
        switch (status) {
            case DOWNLOADING:
                return R.string.download_status_downloading;
            case DOWNLOADED:
                return R.string.download_status_downloaded;
            case DELETING:
                return R.string.download_status_deleting;
            case STORAGE_FULL:
                return R.string.download_status_storage_full;
            case WAITING_FOR_WIFI:
                return R.string.download_status_waiting_for_wifi;
            default:
                return R.string.download_status_not_downloaded;
        }
    }
}
