/*
 * Subscribes a consumer in the constructor that turns each StateTransitionEvent into a log line of
 * the previous and new state; the object keeps no state and needs no later calls.
 */
package uk.co.quarator.smpan.logging;

import sh.EventBus;

import uk.co.quarator.smpan.playercontroller.fsm.StateTransitionEvent;

/**
 * Writes each player state change to the developer log.
 */
public final class DeveloperLog {

    public DeveloperLog(final Logger logger, EventBus eventBus) {
        eventBus.subscribe(StateTransitionEvent.class, new EventBus.Consumer<StateTransitionEvent>() {
            @Override
            public void invoke(final StateTransitionEvent event) {
                // The text is built inside createLogMessage, so it is made when the logger calls
                // it, not when the event arrives.
                logger.log(new Logger.LogMessage() {
                    @Override
                    public String createLogMessage() {
                        return "Player state: " + event.previousState + " -> " + event.state;
                    }
                });
            }
        });
    }
}
