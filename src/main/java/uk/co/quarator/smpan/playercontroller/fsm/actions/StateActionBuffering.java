/*
 * Moves the controller's FSM into a new buffering state that shares the controller and event bus.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateBuffering;

public class StateActionBuffering {
    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionBuffering(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        // A new instance is built on each call; if already buffering, FSM posts the transition
        // event but not the state itself.
        playerController.FSM.transitionTo(new StateBuffering(playerController, eventBus));
    }
}
