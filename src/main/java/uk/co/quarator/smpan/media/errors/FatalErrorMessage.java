package uk.co.quarator.smpan.media.errors;

/**
 * Player error "The media could not be played."
 */
public final class FatalErrorMessage extends SMPError {
    public FatalErrorMessage() {
        super("5000", "The media could not be played.");
    }
}
