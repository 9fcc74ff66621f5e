package logging;

import timber.log.Timber;

/**
 * Receives the media selector's and the connection retry's log messages; its static calls are the
 * view models' logging, handed to Timber (the trees planted at start).
 */
public interface Logger2 {
    void log(LogMessage message);

    static void logError(Throwable throwable) {
        Timber.e(throwable);
    }

    static void error(Throwable throwable) {
        Timber.e(throwable);
    }

    static void log(String message, Object... args) {
        Timber.i(message, args);
    }

    static void debug(String message, Object... args) {
        Timber.d(message, args);
    }
}
