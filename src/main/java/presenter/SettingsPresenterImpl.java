/*
 * Turns settings-screen actions into calls on the settings activity. A URL becomes an ACTION_VIEW
 * intent started from that activity, and closing finishes the activity.
 */
package presenter;

import android.content.Intent;
import android.net.Uri;

import com.quarator.bbcle.ui.settings.view.SettingsActivity;

/**
 * Opens pages in the browser and closes the settings activity.
 */
public class SettingsPresenterImpl implements SettingsPresenter {

    private final SettingsActivity activity;

    public SettingsPresenterImpl(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openUrl(String url) {
        // Uri.parse does not validate the string. If no installed app handles the intent,
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void close() {
        activity.finish();
    }
}
