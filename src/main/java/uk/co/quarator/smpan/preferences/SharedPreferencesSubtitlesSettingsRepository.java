/*
 * Persists the user's subtitles choice as a single boolean in the SMP-AN preferences file. The
 * value reads as off until it has been set.
 */
package uk.co.quarator.smpan.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesSubtitlesSettingsRepository implements SubtitlesSettingsRepository {

    private final static String SUBTITLES = "subtitles";
    private SharedPreferences sharedPreferences;

    public SharedPreferencesSubtitlesSettingsRepository(final Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = context.getSharedPreferences("SMP-AN", 0);
    }

    public void clear() {
        // Clears every key in that file, not only the subtitles flag. apply() updates memory at
        // once and writes to disk in the background.
        sharedPreferences.edit().clear().apply();
    }

    @Override
    public boolean isUserRequestingSubtitles() {
        return sharedPreferences.getBoolean(SUBTITLES, false);
    }

    @Override
    public void setUserIsRequestingSubtitles(final boolean doPlaySubtitlesSetting) {
        sharedPreferences.edit().putBoolean(SUBTITLES, doPlaySubtitlesSetting).apply();
    }
}
