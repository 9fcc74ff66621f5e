/*
 * Base type for the FSM's states: each state decides how to react to playback, decoder and error
 * events, and FSM tells it when it becomes active and when it stops being active. decoderError,
 * seekToEvent and failoverTo do nothing by default, so a state that does not override them ignores
 * those events; all other handlers must be implemented.
 */
package uk.co.quarator.smpan.playercontroller.fsm;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;

public abstract class State {
    public void decoderError(PlaybackError playbackError){};

    public abstract void bufferingEvent();

    public abstract void decoderReadyEvent();
    public abstract void decoderEndedEvent();

    public abstract void playEvent();
    public abstract void pauseEvent();
    public void seekToEvent(MediaPosition position){};
    public abstract void stopEvent();
    public void failoverTo(MediaPosition playFrom){};
    /**
     * FSM.transitionTo calls resignActive and deregisterProducer on the outgoing state, then
     * registerProducer and becomeActive on the incoming one.
     */
    public abstract void registerProducer();
    public abstract void deregisterProducer();
    public abstract void becomeActive();
    public abstract void resignActive();
    public abstract void errorEvent(SMPError smpError);

    public abstract void prepareToPlayNewContentAtPosition(MediaPosition playFrom);

    @Override
    public String toString() {
        // For example StatePlaying becomes "Playing"; every occurrence of "State" in the name is
        // removed.
        return this.getClass().getSimpleName().replace("State", "");
    }

    /**
     * Default progress: start and end at 0 ms, position unknown, and not a scrubbable simulcast.
     */
    public MediaProgress getMediaProgress() {
        return new MediaProgress(MediaStartTime.fromMilliseconds(0), MediaPosition.UNKNOWN, MediaEndTime.fromMilliseconds(0), false);
    }
}
