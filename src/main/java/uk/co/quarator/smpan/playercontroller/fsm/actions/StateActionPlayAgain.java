/*
 * Asks for another attempt by posting a try-again event followed by a play intent.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.domainEvents.TryAgainEvent;

public class StateActionPlayAgain {
    private final EventBus eventBus;

    public StateActionPlayAgain(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void invoke() {
        // Listeners receive the try-again event before the play intent.
        eventBus.post(new TryAgainEvent());
        eventBus.post(new PlayIntent());
    }
}
