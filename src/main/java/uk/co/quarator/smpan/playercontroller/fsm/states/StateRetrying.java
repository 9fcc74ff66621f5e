/*
 * Models the player while a failover decoder is set up to resume the same content at a stored
 * position. Seeks can move that position before the decoder is ready. Decoder ready then runs the
 * failover-completion action with it, pause moves to StateRetryingPaused carrying it, and a
 * further failover creates a new decoder and restarts this state. Play, new-content requests,
 * buffering and end of media are ignored.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionCompletedFailoverPreparing;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;

public final class StateRetrying extends State implements EventBus.Producer<StateRetrying> {
    private final EventBus eventBus;
    private PlayerController playerController;
    /**
     * Not final because seekToEvent overwrites it; pausing, completing failover, progress and
     * error reports all read the latest value.
     */
    private MediaPosition mediaPosition;

    public StateRetrying(final PlayerController playerController,
                         final EventBus eventBus,
                         final MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
    }

    @Override
    public void becomeActive() {
    }

    @Override
    public void playEvent() {
    }

    @Override
    public void pauseEvent() {
        // The position travels with the paused state, so both resuming and a later decoder-ready
        // continue from the same point.
        getFSM().transitionTo(new StateRetryingPaused(playerController, eventBus, mediaPosition));
    }

    @Override
    public void stopEvent() {
        new StateActionStop(playerController, eventBus).invoke();
    }

    @Override
    public void decoderReadyEvent() {
        new StateActionCompletedFailoverPreparing(playerController, eventBus, mediaPosition).invoke();
    }

    @Override
    public void decoderError(final PlaybackError decoderPlaybackError) {
        // Decoder failures in this state are reported as general playback errors, not initial load
        // errors, and carry the stored position.
        eventBus.post(new PlaybackErrorHasOccurred(decoderPlaybackError.message(), getMediaProgress().getPosition()));
    }

    public FSM getFSM() {
        return playerController.FSM;
    }

    @Override
    public void seekToEvent(final MediaPosition targetPosition) {
        // Only the stored position changes, and nothing is sent to the decoder here. For example,
        // a seek to 30 s followed by decoder ready hands 30 s to the failover-completion action.
        mediaPosition = targetPosition;
    }

    @Override
    public void failoverTo(final MediaPosition mediaPosition) {
        // A new decoder is created before the transition, and the replacement state starts from
        // the failover position rather than any position seeked to here.
        playerController.createDecoder();
        getFSM().transitionTo(new StateRetrying(playerController, eventBus, mediaPosition));
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {

    }

    @Override
    public final MediaProgress getMediaProgress() {
        // Start and end are fixed at zero seconds, so the stored position is the only value that
        // varies.
        return new MediaProgress(
                MediaStartTime.fromSeconds(0),
                mediaPosition,
                MediaEndTime.fromSeconds(0),
                false
        );
    }

    @Override
    public void errorEvent(SMPError error) {
        new StateActionError(playerController, eventBus, error).invoke();
    }

    @Override
    public void bufferingEvent() {
        //do nothing.
    }

    @Override
    public void decoderEndedEvent() {
    }

    @Override
    public final void deregisterProducer() {
        eventBus.unregister(StateRetrying.class);
    }

    @Override
    public final void invoke(EventBus.Consumer<StateRetrying> visitor) {
        visitor.invoke(this);
    }

    @Override
    public void resignActive() {
    }

    @Override
    public final void registerProducer() {
        eventBus.register(StateRetrying.class, this);
    }
}
