/*
 * Moves the FSM into an error state that carries the error given at construction.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;

public final class StateActionError {

    private PlayerController playerController;
    private EventBus eventBus;
    private final SMPError smpError;

    public StateActionError(PlayerController playerController, EventBus eventBus, SMPError smpError) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.smpError = smpError;
    }

    public void invoke() {
        // A new StateError is built on each call; if already in error, FSM posts the transition
        // event but not the state again.
        playerController.FSM.transitionTo(new StateError(playerController, eventBus, smpError));
    }
}
