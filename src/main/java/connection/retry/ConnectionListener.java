/*
 * Receives a media filter that must wait, plus the callback that resolves it later.
 */
package connection.retry;

import media.MediaEntry.ResolutionCallback;
import media.MediaFilter;

public interface ConnectionListener {
    void onConnectionWaiting(MediaFilter filter, ResolutionCallback callback);
}
