/*
 * Starts decoder playback and moves the player controller's state machine into the playing state.
 * A play intent is posted before the transition and a commencement event after it. For simulcast
 * media the decoder first seeks to the end time reported by its current progress.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;

public class StateActionPlay {
    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionPlay ( PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        Decoder decoder = playerController.decoder();

        if (playerController.getMediaType() == MediaMetadata.MediaType.SIMULCAST) {
            decoder.seekTo( decoder.getMediaProgress().getEndTimeInMilliseconds());
        }

        decoder.play();
        eventBus.post(new PlayIntent());
        playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
        // Progress is read after play and the transition, so the event carries the decoder's
        // progress at that point.
        eventBus.post(new PlaybackCommencedEvent(decoder.getMediaProgress()));
    }
}
