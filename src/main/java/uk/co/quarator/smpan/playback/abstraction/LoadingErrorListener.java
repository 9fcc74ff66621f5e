package uk.co.quarator.smpan.playback.abstraction;

import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * Told when the decoder fails to load media.
 */
public interface LoadingErrorListener {
    void error(SMPError smpError);
}
