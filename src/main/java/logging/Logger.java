package logging;

import timber.log.Timber;

/**
 * Static logging calls of the lesson view model, handed to Timber.
 */
public final class Logger {
    private Logger() {
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }
}
