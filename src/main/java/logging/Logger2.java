package logging;

import timber.log.Timber;

/**
 * Static logging calls of the view models, handed to Timber (the trees planted at start).
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void logError(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void log(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void g(String message, Object... args) {
        Timber.d(message, args);
    }
}
