package uk.co.quarator.smpan.playercontroller;

/**
 * A media sample failed to load.
 */
public final class SampleLoadErrorEvent {
    public final String message;

    public SampleLoadErrorEvent(String message) {
        this.message = message;
    }
}
