package uk.co.quarator.smpan;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

/**
 * Receives the decoder that is current, so surfaces and subtitle holders can be routed to it.
 */
public interface CanManagePlayer {
    void attachPlayer(Decoder decoder);

    void detachPlayer();
}
