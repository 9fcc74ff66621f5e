package uk.co.quarator.smpan.media.errors;

/**
 * Player error "The media could not be found."
 */
public final class MediaResolverError extends SMPError {
    public MediaResolverError() {
        super("1052", "The media could not be found.");
    }
}
