/*
 * Turns on the controller's autoplay flag, posting a PlayIntent only when the flag was previously
 * off.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.playercontroller.PlayerController;

public class StateActionEnableAutoPlay {

    private final PlayerController playerController;
    private EventBus eventBus;

    public StateActionEnableAutoPlay(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        // Repeated calls post one intent at most, because the flag is already true after the first
        // call.
        if (!playerController.autoplay) {
            eventBus.post(new PlayIntent());
        }
        playerController.autoplay = true;
    }
}
