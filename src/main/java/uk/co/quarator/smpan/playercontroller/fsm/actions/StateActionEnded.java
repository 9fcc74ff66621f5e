/*
 * Moves the FSM into the ended state, handing that state the controller's current decoder.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateEnded;

public class StateActionEnded {

    private PlayerController playerController;
    private final EventBus eventBus;

    public StateActionEnded(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        // The decoder is fetched at invoke time, not at construction, so the ended state gets
        // whichever decoder is current then.
        Decoder decoder = playerController.decoder();
        playerController.FSM.transitionTo(new StateEnded(playerController, decoder, eventBus));
    }

}
