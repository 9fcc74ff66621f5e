package logging;

import android.util.Log;

/**
 * Receives the media selector's and the connection retry's log messages.
 */
public interface Logger2 {
    void log(LogMessage message);

    /**
     * Writes a plain message to the Android log.
     */
    static void log(String message) {
        Log.d("Logger2", message);
    }
}
