package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * The media could not be resolved.
 */
public final class MediaResolverErrorEvent {
    public final SMPError smpError;

    public MediaResolverErrorEvent(SMPError smpError) {
        this.smpError = smpError;
    }
}
