/*
 * Each method builds an AlertDialog themed through the shared builder helper but does not show it;
 * the caller shows it. The delete dialog puts the file's title into its message and runs the
 * caller's action. The other two have only an OK button, which dismisses.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import uk.co.quarator.learningenglish.R;

/**
 * The download dialogs of the lesson and downloads screens: confirm deleting a downloaded file,
 * storage full, no Wi-Fi for a download.
 */
public class DialogFactory {

    /**
     * Asks before a downloaded file is deleted; onDelete runs only on the positive button.
     */
    public Dialog createMediaDialog(Context context, MediaFile mediaFile, Runnable onDelete) {
        return builder(context)
                .setTitle(R.string.dialog_delete_download_title)
                .setMessage(context.getString(R.string.dialog_delete_download_message, mediaFile.getTitle()))
                .setPositiveButton(R.string.dialog_delete_download_positive, (dialog, which) -> onDelete.run())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    public Dialog createNotificationDialog(Context context) {
        // The title and message come straight from resources, so this dialog, like the one below,
        // needs nothing besides the context.
        return builder(context)
                .setTitle(R.string.dialog_storage_full_title)
                .setMessage(R.string.dialog_storage_full_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }

    public Dialog createDownloadDialog(Context context) {
        return builder(context)
                .setTitle(R.string.dialog_downloads_off_title)
                .setMessage(R.string.dialog_downloads_off_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }

    private static AlertDialog.Builder builder(Context context) {
        // Wrapping the context with DialogTheme gives all three dialogs the same look without
        // changing the caller's context.
        return new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DialogTheme));
    }
}
