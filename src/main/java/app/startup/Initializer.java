package app.startup;

import android.content.Context;

/**
 * Handles initialization logic during app startup.
 */
public interface Initializer {

    /**
     * Initializes with the provided context.
     *
     * @param context the context used for initialization.
     */
    void initialize(Context context);

    /**
     * Returns the configuration.
     *
     * @return the configuration.
     */
    io.reactivex.Completable getConfig();
}
