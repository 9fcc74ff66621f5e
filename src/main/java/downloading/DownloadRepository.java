package downloading;

import androidx.lifecycle.LifecycleOwner;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import java.util.List;

import download.DownloadInfo;
import download.DownloadStatus;
import io.reactivex.Observable;

/**
 * The downloads page's view of stored media files and their download state.
 */
public interface DownloadRepository {

    Observable<List<MediaFile>> loadDownloads();

    Observable<DownloadInfo> observeProgress(String lessonId);

    Observable<DownloadStatus> observeStatus(String lessonId, LifecycleOwner lifecycleOwner);

    Observable<Boolean> observeDownloaded(String lessonId);

    Observable<Boolean> deleteFile(String lessonId);

    DownloadStatus getStatus(MediaFile mediaFile);

    /**
     * Ticks while observing, each one a cue to reload the list.
     */
    Observable<Long> observeRefreshTicks();

    void startObserving();

    void stopObserving();
}
