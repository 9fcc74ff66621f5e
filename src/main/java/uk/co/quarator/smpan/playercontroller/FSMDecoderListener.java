/*
 * Turns each decoder callback into the matching FSM event, passing the playback error through
 * unchanged, so the decoder's buffering, ended, error and ready signals drive the state machine.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.playback.abstraction.DecoderListener;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;

class FSMDecoderListener implements DecoderListener {
    private final FSM FSM;

    FSMDecoderListener(FSM FSM) {
        this.FSM = FSM;
    }

    @Override
    public final void decoderBuffering() {
        FSM.bufferingEvent();
    }

    @Override
    public final void decoderEnded() {
        FSM.endedEvent();
    }

    @Override
    public final void decoderError(PlaybackError error) {
        FSM.decoderErrorEvent(error);
    }

    @Override
    public final void decoderReady() {
        FSM.decoderReadyEvent();
    }
}
