/*
 * Stores the app's settings in a private SharedPreferences file named preferences. It keeps
 * booleans for the API URL choice, analytics, sync enabled and sync ready, and the seen feed item
 * names as a Gson-encoded JSON list. Reads fall back to defaults when a key is absent. Writes use
 * apply, which updates memory at once and writes to disk in the background.
 */
package location;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's preferences: the API URL choice, the names of feed items already shown (a JSON list)
 * and the sync switches.
 */
public class LocationProviderImpl implements LocationProvider {

    private static final String PREFERENCES = "preferences";
    private static final String KEY_CACHE_FLAG = "cacheFlag";
    private static final String KEY_SEEN_NAMES = "seenNames";
    private static final String KEY_SYNC_ENABLED = "syncEnabled";
    private static final String KEY_SYNC_READY = "syncReady";
    private static final String KEY_ANALYTICS_ENABLED = "analyticsEnabled";

    private final SharedPreferences preferences;

    private final Gson gson;

    public LocationProviderImpl(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public Boolean getCacheFlag() {
        // Defaults to true, the default API URL, until a value is stored; analytics also defaults
        // to on, and both sync flags default to off.
        return preferences.getBoolean(KEY_CACHE_FLAG, true);
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return preferences.getBoolean(KEY_ANALYTICS_ENABLED, true);
    }

    @Override
    public Set<String> getSeenNames() {
        // Returns a new mutable set on each call, empty when nothing is stored, keeping the stored
        // order and dropping duplicates; changing the set does not change what is stored.
        String json = preferences.getString(KEY_SEEN_NAMES, null);
        if (json == null) {
            return new LinkedHashSet<>();
        }
        List<String> names = gson.fromJson(json, new TypeToken<List<String>>() { }.getType());
        return new LinkedHashSet<>(names);
    }

    /** Adds the names to the stored ones. */
    @Override
    public void saveSeenNames(List<String> names) {
        // Merges into the stored names instead of replacing them: stored [a, b] plus [b, c] saves
        // [a, b, c], with each duplicate kept once in first-seen order.
        Set<String> seen = getSeenNames();
        seen.addAll(names);
        preferences.edit().putString(KEY_SEEN_NAMES, gson.toJson(new ArrayList<>(seen))).apply();
    }

    @Override
    public void addSeenNames(List<String> names) {
        saveSeenNames(names);
    }

    @Override
    public boolean isEnabled() {
        return preferences.getBoolean(KEY_SYNC_ENABLED, false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_SYNC_ENABLED, enabled).apply();
    }

    @Override
    public boolean isReady() {
        return preferences.getBoolean(KEY_SYNC_READY, false);
    }

    @Override
    public void setReady(boolean ready) {
        preferences.edit().putBoolean(KEY_SYNC_READY, ready).apply();
    }
}
