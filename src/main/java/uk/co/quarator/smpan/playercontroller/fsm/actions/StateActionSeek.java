/*
 * Seeks the controller's decoder to a requested position, posts a seek event recording where
 * playback came from, and announces the new progress without waiting for the decoder to report it.
 */
package uk.co.quarator.smpan.playercontroller.fsm.actions;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class StateActionSeek {

    private EventBus eventBus;
    private final PlayerController playerController;

    public StateActionSeek(EventBus eventBus, PlayerController playerController) {
        this.eventBus = eventBus;
        this.playerController = playerController;
    }

    public void invoke(MediaPosition seekTo) {
        // An unknown position is ignored: no seek, event or announcement.
        if (seekTo == MediaPosition.UNKNOWN) return;
        // Zero or negative positions become 0 ms; for example -500 ms seeks to 0.
        if (seekTo.toMilliseconds() <= 0) {
            seekTo = MediaPosition.fromMilliseconds(0);
        }

        Decoder decoder = playerController.decoder();
        // Read before the seek so that fromPosition is the pre-seek position.
        MediaProgress currentProgress = decoder.getMediaProgress();
        MediaPosition fromPosition = currentProgress.getPosition();

        decoder.seekTo(seekTo.toMilliseconds());
        eventBus.post(new SeekEvent(fromPosition, seekTo));

        // Built from the requested position instead of re-reading the decoder; start, end and the
        // scrubbable-simulcast flag are carried over.
        MediaProgress newProgress = new MediaProgress(
                currentProgress.getStartTime(),
                seekTo,
                currentProgress.getEndTime(),
                currentProgress.isScrubbableSimulcast()
        );
        playerController.announceMediaProgress(newProgress);
    }

}
