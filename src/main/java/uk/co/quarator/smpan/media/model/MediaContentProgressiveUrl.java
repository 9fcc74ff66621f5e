/*
 * Wraps a progressive URL and an optional subtitle URL in one resolved connection. It hands that
 * connection to the callback synchronously within resolve, without any lookup.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.media.resolution.UnmediatedContentConnections;

public class MediaContentProgressiveUrl extends MediaContentIdentifier {
    private String subtitleUrl;

    public MediaContentProgressiveUrl(String progressiveUrl, String subtitleUrl) {
        super(progressiveUrl);
        this.subtitleUrl = subtitleUrl;
    }

    @Override
    public void resolve(MediaResolutionCallback mediaResolutionCallback) {
        ProgressiveResolvedContentUrl contentUrl = new ProgressiveResolvedContentUrl(this.toString(), subtitleUrl);
        // Tagged "plain" rather than "dash", which is the only difference from MediaContentDashUrl
        // apart from the URL class used.
        ResolvedTransferFormat transferFormat = new ResolvedTransferFormat("plain");
        ResolvedContentConnection resolvedContentConnection = new ResolvedContentConnection(contentUrl, ResolvedContentSupplier.UNKNOWN, this, null, transferFormat);
        UnmediatedContentConnections resolvedContentConnections = new UnmediatedContentConnections(resolvedContentConnection);

       // The callback receives a one-element connection set; no failure path exists here.
       mediaResolutionCallback.mediaResolutionSuccessful(resolvedContentConnections);
    }

}
