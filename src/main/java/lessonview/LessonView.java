/*
 * The calls LessonViewModel makes on the lesson screen: dialogs, messages, transcript tab control
 * and the lifecycle owner.
 */
package lessonview;

import androidx.lifecycle.LifecycleOwner;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

/**
 * The lesson screen as LessonViewModel sees it; implemented by LessonActivity.
 */
public interface LessonView {

    void showUnfollowDialog(String programmeTitle);

    /**
     * Gives callers a LifecycleOwner that ties their observation to the screen's lifecycle.
     */
    LifecycleOwner getLifecycleOwner();

    void showOfflineDialog();

    void showMediaDialog(MediaFile mediaFile, Runnable positiveAction);

    void showFollowedMessage(String title);

    void loadTranscript(String data);

    void showNotificationDialog();

    void showDownloadDialog();

    void selectTranscriptTab();

    void hideTranscriptTab();
}
