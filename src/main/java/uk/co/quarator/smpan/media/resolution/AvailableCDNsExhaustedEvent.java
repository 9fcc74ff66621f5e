package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * No connection is left to fail over to.
 */
public final class AvailableCDNsExhaustedEvent {
    public final SMPError smpError;

    public AvailableCDNsExhaustedEvent(SMPError smpError) {
        this.smpError = smpError;
    }
}
