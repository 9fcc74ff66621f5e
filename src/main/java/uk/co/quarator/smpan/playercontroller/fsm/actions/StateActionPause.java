/*
 * Pauses the controller's decoder and moves the FSM into a paused state that remembers the
 * position given at construction.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePaused;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public class StateActionPause {

    private final PlayerController playerController;
    private final EventBus eventBus;
    private MediaPosition mediaPosition;

    public StateActionPause(PlayerController playerController, EventBus eventBus,  MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
    }

    public void invoke() {
        Decoder decoder = playerController.decoder();
        // The decoder is paused before the transition, so the paused state becomes active with
        // playback already halted.
        decoder.pause();
        playerController.FSM.transitionTo(new StatePaused(playerController, eventBus, mediaPosition));
    }

}
