package formatter;

import downloadcontrol.DownloadController;

/**
 * What the downloads page does with a tapped download.
 */
public interface DownloadsFormatter extends DownloadController {
}
