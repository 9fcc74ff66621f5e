/*
 * Signals that another piece of content is being loaded, then moves the FSM into a preparing state
 * for the position given at construction.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePreparing;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.stats.av.LoadingAnotherPieceOfContent;

public class StateActionLoadingAnotherPieceOfContent {

    private PlayerController playerController;
    private EventBus eventBus;
    private final MediaPosition mediaPosition;

    public StateActionLoadingAnotherPieceOfContent(PlayerController playerController, EventBus eventBus, MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
    }

    public void invoke() {
        // The stats event is posted first, so listeners see it before the transition event and
        // before the preparing state's becomeActive runs.
        eventBus.post(new LoadingAnotherPieceOfContent());
        playerController.FSM.transitionTo(new StatePreparing(playerController, eventBus, mediaPosition));
    }

}
