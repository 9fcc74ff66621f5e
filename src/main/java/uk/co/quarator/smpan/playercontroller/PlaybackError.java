/*
 * Carries the message of a decoder error that is reported to the FSM.
 */
package uk.co.quarator.smpan.playercontroller;

public final class PlaybackError {
    private String message;

    public PlaybackError(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }

}
