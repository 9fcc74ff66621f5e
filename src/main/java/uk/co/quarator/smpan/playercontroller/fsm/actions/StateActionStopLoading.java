/*
 * Stops during loading: posts a stop event, cancels the decoder's load, then moves the FSM into
 * the stopping state.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateStopping;

public class StateActionStopLoading {
    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionStopLoading(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        eventBus.post(new StopInvokedEvent());
        // Unlike StateActionStop, the in-progress load is cancelled before the stopping state
        // becomes active.
        playerController.decoder().cancelLoad();
        playerController.FSM.transitionTo(new StateStopping(playerController, eventBus));
    }
}
