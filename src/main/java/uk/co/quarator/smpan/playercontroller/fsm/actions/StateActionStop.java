/*
 * Handles a stop request by posting a stop event and moving the FSM into the stopping state.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateStopping;

public class StateActionStop {
    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionStop(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        // The event is posted before the transition, so listeners hear of the stop before the
        // stopping state becomes active.
        eventBus.post(new StopInvokedEvent());
        playerController.FSM.transitionTo(new StateStopping(playerController, eventBus));
    }
}
