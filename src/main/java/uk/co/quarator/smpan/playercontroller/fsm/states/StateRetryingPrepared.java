/*
 * Models a failover decoder that is ready but not yet playing. While active, it runs two periodic
 * tasks on the controller's executor: one announces the decoder's progress at the update interval,
 * and the other stops the player on its second run at the pause timeout interval. Play starts the
 * decoder and moves to StatePlaying. Seeks, stops, errors and new content go to action objects,
 * and a further failover goes to a new StateRetrying.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoadingAnotherPieceOfContent;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.timing.Interval;

public class StateRetryingPrepared extends State implements EventBus.Producer<StateRetryingPrepared> {

    private final PlayerController playerController;
    private final EventBus eventBus;
    private final Runnable stopAfterAWhileAction;
    /**
     * Kept in a field so resignActive can stop the same Runnable instance that becomeActive
     * started.
     */
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            announceMediaProgress();
        }
    };
    private final Interval pauseTimeoutInterval;
    /**
     * Set by the first run of stopAfterAWhileAction and never cleared, so every run after the
     * first calls playerController.stop().
     */
    private boolean secondTick = false;

    public StateRetryingPrepared(final PlayerController playerController, final EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;

        stopAfterAWhileAction = new Runnable() {
            @Override
            public void run() {
                // The first run only arms the flag and the second calls stop, so the stop comes
                // one pause-timeout interval after the first run, not on it.
                if (secondTick) {
                    playerController.stop();
                } else {
                    secondTick = true;
                }
            }
        };
        // Read once at construction, so reassigning the controller's pauseTimeout field later does
        // not affect this instance.
        pauseTimeoutInterval = playerController.pauseTimeout;
    }

    private void announceMediaProgress() {
        playerController.announceMediaProgress(getMediaProgress());
    }

    @Override
    public void becomeActive() {
        playerController.periodicExecutor.startRunning(updateProgressRunnable, playerController.updateInterval);
        // Both tasks started here are stopped in resignActive through the same Runnable instances.
        playerController.periodicExecutor.startRunning(stopAfterAWhileAction, pauseTimeoutInterval);
    }

    @Override
    public void resignActive() {
        playerController.periodicExecutor.stopRunnable(updateProgressRunnable);
        playerController.periodicExecutor.stopRunnable(stopAfterAWhileAction);
    }

    @Override
    public void playEvent() {
        // The decoder is told to play before the transition, so StatePlaying is entered after play
        // has been requested.
        playerController.decoder().play();
        playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
    }

    @Override
    public void pauseEvent() {
    }

    @Override
    public void stopEvent() {
        new StateActionStop(playerController, eventBus).invoke();
    }

    @Override
    public void seekToEvent(MediaPosition targetPosition) {
        new StateActionSeek(eventBus, playerController).invoke(targetPosition);
    }

    @Override
    public void decoderReadyEvent() {
    }

    @Override
    public void decoderError(final PlaybackError decoderPlaybackError) {
        // The reported position comes from the live decoder's progress.
        eventBus.post(new PlaybackErrorHasOccurred(decoderPlaybackError.message(), getMediaProgress().getPosition()));
    }

    public FSM getFSM() {
        return playerController.FSM;
    }

    @Override
    public void failoverTo(final MediaPosition mediaPosition) {
        playerController.createDecoder();
        // A new decoder is created, and the retry starts again from the given position.
        playerController.FSM.transitionTo(new StateRetrying(playerController, eventBus, mediaPosition));
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {
        new StateActionLoadingAnotherPieceOfContent(playerController, eventBus, mediaPosition).invoke();
    }

    @Override
    public final MediaProgress getMediaProgress() {
        // Unlike the other retry states, progress comes from the decoder itself, so a decoder must
        // be present whenever this is called.
        return playerController.decoder().getMediaProgress();
    }

    @Override
    public void errorEvent(SMPError error) {
        new StateActionError(playerController, eventBus, error).invoke();
    }

    @Override
    public void bufferingEvent() {

    }

    @Override
    public void decoderEndedEvent() {

    }

    @Override
    public final void deregisterProducer() {
        eventBus.unregister(StateRetryingPrepared.class);
    }

    @Override
    public void invoke(EventBus.Consumer<StateRetryingPrepared> visitor) {
        visitor.invoke(this);
    }

    @Override
    public final void registerProducer() {
        eventBus.register(StateRetryingPrepared.class, this);
    }
}
