/*
 * Completes preparation after a failover: publishes subtitle availability, attaches the decoder to
 * the player manager, applies any pending seek, then either starts playback or waits in a
 * retrying-prepared state, depending on the controller's autoplay flag. It follows the same steps
 * as StateActionCompletedPreparing, except for the state entered when autoplay is off.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateRetryingPrepared;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public class StateActionCompletedFailoverPreparing {

    private final PlayerController playerController;
    private final EventBus eventBus;
    private final MediaPosition mediaPosition;

    public StateActionCompletedFailoverPreparing(PlayerController playerController, EventBus eventBus, MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
    }

    public void invoke() {
        Decoder decoder = playerController.decoder();
        eventBus.post(decoder.getSubtitlesAvailability());
        playerController.canManagePlayer.attachPlayer(decoder);
        // The seek is sent before any play call, so playback starts from the requested position.
        dispatchAnyPendingSeeks();

        if (playerController.autoplay) {
            // Progress is announced before the transition, and play runs after it, so the playing
            // state is already active when the decoder starts.
            playerController.announceMediaProgress(decoder.getMediaProgress());
            playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
            decoder.play();
            // Progress is read from the decoder again here, after play, rather than reusing the
            // earlier value.
            eventBus.post(new PlaybackCommencedEvent(decoder.getMediaProgress()));
        } else {
            playerController.FSM.transitionTo(new StateRetryingPrepared(playerController, eventBus));
        }
    }

    private void dispatchAnyPendingSeeks() {
        // An identity check against the UNKNOWN sentinel; when the position is unknown, no seek is
        // sent.
        if (mediaPosition != MediaPosition.UNKNOWN) {
            playerController.decoder().seekTo(mediaPosition.toMilliseconds());
        }
    }

}
