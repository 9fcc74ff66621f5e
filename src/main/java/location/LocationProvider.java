package location;

import app.preferences.SyncPreferences;

import seen.SeenStore;

/**
 * The app's preferences: the stored choice between the default API URL (true) and the override
 * URL, the feed item names already shown and the sync switches.
 */
public interface LocationProvider extends SeenStore, SyncPreferences {

    Boolean getCacheFlag();

    /** Whether the user lets the app track page views. */
    boolean isAnalyticsEnabled();
}
