/*
 * Resumes from pause: for a simulcast without live rewind it first jumps to the live end, then
 * plays, enters the playing state, announces resumption and turns autoplay on.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;

public class StateActionPauseToPlay {
    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateActionPauseToPlay(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public void invoke() {
        Decoder decoder = playerController.decoder();

        // Without live rewind a paused simulcast cannot resume where it stopped; for example with
        // an end time of 3,600,000 ms the decoder seeks to 3,600,000 before play.
        if (playerController.getMediaType() == MediaMetadata.MediaType.SIMULCAST && !playerController.configuration.isLiveRewindEnabled()) {
            decoder.seekTo(decoder.getMediaProgress().getEndTimeInMilliseconds());
        }
        decoder.play();
        playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
        // Progress is read after play and the transition, so it reflects any jump to the live end.
        eventBus.post(new PlaybackResumedEvent(decoder.getMediaProgress()));

        // Later completed preparations read this flag and then start playback on their own.
        playerController.autoplay = true;

    }

}
