/*
 * Turns a DASH URL and an optional subtitle URL into a single resolved connection. It reports that
 * connection straight to the callback inside resolve, with no selector request.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.media.resolution.UnmediatedContentConnections;

public final class MediaContentDashUrl extends MediaContentIdentifier {
    private String subtitleUrl;

    public MediaContentDashUrl(String dashUrl, String subtitleUrl) {
        super(dashUrl);
        this.subtitleUrl = subtitleUrl;
    }

    @Override
    public void resolve(MediaResolutionCallback mediaResolutionCallback) {
        // toString() yields the URL given to the constructor, or "" if that was null.
        DashResolvedContentUrl contentUrl = new DashResolvedContentUrl(toString(), subtitleUrl);
        ResolvedTransferFormat transferFormat = new ResolvedTransferFormat("dash");
        // The supplier is UNKNOWN and the fourth argument is null; this identifier itself travels
        // with the connection.
        ResolvedContentConnection resolvedContentConnection = new ResolvedContentConnection(contentUrl, ResolvedContentSupplier.UNKNOWN, this, null, transferFormat);
        UnmediatedContentConnections resolvedContentConnections = new UnmediatedContentConnections(resolvedContentConnection);

        mediaResolutionCallback.mediaResolutionSuccessful(resolvedContentConnections);
    }
}
