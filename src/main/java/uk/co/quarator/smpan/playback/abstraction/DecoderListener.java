/*
 * Callbacks a decoder uses to report buffering, readiness, the end of media and playback errors.
 */
package uk.co.quarator.smpan.playback.abstraction;

import uk.co.quarator.smpan.playercontroller.PlaybackError;

/**
 * The decoder's state reports.
 */
public interface DecoderListener {
    void decoderBuffering();

    void decoderEnded();

    void decoderError(PlaybackError playbackError);

    void decoderReady();
}
