package uk.co.quarator.smpan.logging;

import android.util.Log;

/**
 * Logger that writes to the Android log under the player's tag.
 */
public final class AndroidLogger implements Logger {
    private static final String TAG = "SMP-AN";

    @Override
    public void log(LogMessage logMessage) {
        Log.d(TAG, logMessage.createLogMessage());
    }
}
