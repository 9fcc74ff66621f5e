/*
 * Announces that playback has resumed, then moves the FSM into a playing state.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;

public class StateActionBufferingToPlay {
    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionBufferingToPlay(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        // The progress is read before the transition, so it comes from the state still active at
        // that moment, and listeners hear of the resumption before the state changes.
        eventBus.post(new PlaybackResumedEvent(
            playerController.FSM.getMediaProgress()));

        playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
    }

}
