/*
 * Assigns the fragment's package-private DialogFactory field, which showDownloadDialog depends on.
 */
package downloads;

import dialog.DialogFactory;

public final class DownloadsFragmentInjector {

    public static void injectDialogFactory(DownloadsFragment instance, DialogFactory dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }
}
