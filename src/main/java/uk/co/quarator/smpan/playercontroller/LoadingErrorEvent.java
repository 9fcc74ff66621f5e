/*
 * Wraps the SMPError from a decoder loading failure so it can travel as an event; getError returns
 * it unchanged.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * The decoder reported a loading error.
 */
public final class LoadingErrorEvent {
    private final SMPError error;

    public LoadingErrorEvent(SMPError error) {
        this.error = error;
    }

    public SMPError getError() {
        return error;
    }
}
