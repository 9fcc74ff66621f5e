/*
 * Shows a media file's dialog with a delete action and exposes a lifecycle owner.
 */
package downloads;

import androidx.lifecycle.LifecycleOwner;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

public interface DownloadsView {

    void showDownloadDialog(MediaFile mediaFile, Runnable onDelete);

    LifecycleOwner getLifecycleOwner();

}
