package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.model.ResolvedContentConnection;

/**
 * The connections a resolved media item can be played from: the current one, and the next one
 * when playback from the current one fails.
 */
public interface ContentConnections {

    void getConnection(ConnectionCallback connectionCallback);

    void failover(FailoverCallback failoverCallback);

    interface ConnectionCallback {
        void connectionResolved(ResolvedContentConnection connection);
    }

    interface FailoverCallback {
        void success(ResolvedContentConnection connection);

        void failure();
    }
}
