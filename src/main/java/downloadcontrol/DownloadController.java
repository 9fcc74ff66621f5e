package downloadcontrol;

/**
 * Starts (again) the download of one lesson's media.
 */
public interface DownloadController {

    void startDownload(String lessonId);
}
