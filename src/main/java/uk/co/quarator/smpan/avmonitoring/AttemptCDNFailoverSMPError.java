package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * Reported when playback moves on to another CDN after a failure.
 */
class AttemptCDNFailoverSMPError extends SMPError {

    AttemptCDNFailoverSMPError() {
        super("cdn_failover", "Attempting a CDN failover.");
    }
}
