/*
 * Completes preparation of new content: publishes subtitle availability, attaches the decoder to
 * the player manager, applies any pending seek, then either starts playback or enters the prepared
 * state, depending on the controller's autoplay flag. It follows the same steps as the failover
 * variant, except for the state entered when autoplay is off.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePrepared;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public class StateActionCompletedPreparing {

    private final PlayerController playerController;
    private final EventBus eventBus;
    private final MediaPosition mediaPosition;

    public StateActionCompletedPreparing(PlayerController playerController, EventBus eventBus, MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
    }

    public void invoke() {
        Decoder decoder = playerController.decoder();
        eventBus.post(decoder.getSubtitlesAvailability());
        playerController.canManagePlayer.attachPlayer(decoder);
        // The seek goes out before play, so playback begins at the requested position rather than
        // the decoder's starting point.
        dispatchAnyPendingSeeks();

        if (playerController.autoplay) {
            playerController.announceMediaProgress(decoder.getMediaProgress());
            // The transition comes before decoder.play, so StatePlaying is active when playback
            // begins; the commenced event follows play with freshly read progress.
            playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
            decoder.play();
            eventBus.post(new PlaybackCommencedEvent(decoder.getMediaProgress()));
        } else {
            playerController.FSM.transitionTo(new StatePrepared(playerController, eventBus));
        }
    }

    private void dispatchAnyPendingSeeks() {
        // An identity check against the UNKNOWN sentinel; an unknown position sends no seek.
        if (mediaPosition != MediaPosition.UNKNOWN) {
            playerController.decoder().seekTo(mediaPosition.toMilliseconds());
        }
    }
}
