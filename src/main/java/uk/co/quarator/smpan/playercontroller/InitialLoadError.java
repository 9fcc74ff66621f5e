/*
 * Holds an error message and the media position at which an initial load failed; no method changes
 * either field after construction.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class InitialLoadError {
    private String errorMessage;
    private MediaPosition position;

    public InitialLoadError(String errorMessage, MediaPosition position) {
        this.errorMessage = errorMessage;
        this.position = position;
    }

    public MediaPosition getPosition() {
        return position;
    }

    public String message() {
        return this.errorMessage;
    }
}
