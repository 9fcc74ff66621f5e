package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * Receives the outcome of resolving a media content identifier: its connections, or an error.
 */
public interface MediaResolutionCallback {

    void mediaResolutionSuccessful(ContentConnections contentConnections);

    void mediaResolutionFailure(SMPError error);
}
