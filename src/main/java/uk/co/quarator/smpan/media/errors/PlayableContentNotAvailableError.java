package uk.co.quarator.smpan.media.errors;

/**
 * Player error "This content is not available to play on this device."
 */
public final class PlayableContentNotAvailableError extends SMPError {
    public PlayableContentNotAvailableError() {
        super("1053", "This content is not available to play on this device.");
    }
}
