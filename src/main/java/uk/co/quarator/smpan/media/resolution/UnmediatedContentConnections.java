/*
 * Holds a single resolved connection with no alternatives: getConnection returns it straight away,
 * and failover always reports failure because there is nothing to fail over to.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.model.ResolvedContentConnection;

public class UnmediatedContentConnections implements ContentConnections {
    private final ResolvedContentConnection resolvedContentConnection;

    public UnmediatedContentConnections(ResolvedContentConnection resolvedContentConnection) {
        this.resolvedContentConnection = resolvedContentConnection;
    }

    @Override
    public void failover(FailoverCallback failoverCallback) {
        failoverCallback.failure();
    }

    @Override
    public void getConnection(ConnectionCallback connectionCallback) {
        connectionCallback.connectionResolved(resolvedContentConnection);
    }
}
