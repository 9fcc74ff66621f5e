/*
 * Keeps the player paused while two periodic tasks run on the controller's executor: one announces
 * decoder progress at the update interval, and the other stops the player once the pause timeout
 * has fired twice. Both tasks start in becomeActive and stop in resignActive, so they run only
 * while this state is active. Play resumes through the pause-to-play action. Seek, stop, new
 * content, errors and decoder end are delegated to their state actions, while decoder
 * PlaybackErrors are only posted on the bus.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;
import sh.EventBus.Producer;
import sh.EventBus.Consumer;

import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnded;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoadingAnotherPieceOfContent;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPauseToPlay;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.timing.Interval;

public final class StatePaused extends State implements Producer<StatePaused>{

    /**
     * Progress task scheduled at the controller's update interval while paused.
     */
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            announceMediaProgress();
        }
    };

    private final PlayerController playerController;
    private final EventBus eventBus;
    private final MediaPosition mediaPosition;
    /**
     * Copied from the controller's pauseTimeout when the state is built, so reassigning that field
     * later does not change this instance's timeout.
     */
    private final Interval pauseTimeoutInterval;

    private final Runnable stopAfterAWhileAction;
    /**
     * Flag for the timeout task; it lives on this instance and starts false for each new paused
     * state.
     */
    private boolean secondTick = false;

    public StatePaused(PlayerController playerController, EventBus eventBus, MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
        pauseTimeoutInterval = playerController.pauseTimeout;
        stopAfterAWhileAction = new Runnable() {
            @Override
            public void run() {
                // The first tick only sets the flag and the second calls stop, so the player stops
                // on the second firing of the timeout task, not the first.
                if (secondTick) {
                    playerController.stop();
                } else {
                    secondTick = true;
                }
            }
        };
    }

    @Override
    public void failoverTo(MediaPosition mediaPosition) {
        // Same failover as buffering and playing but without setting autoplay, so the retried
        // content keeps the controller's existing autoplay value.
        playerController.createDecoder();
        playerController.FSM.transitionTo(new StateRetrying(playerController, eventBus, mediaPosition));
    }

    @Override
    public void stopEvent() {
        new StateActionStop(playerController, eventBus).invoke();
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {
        new StateActionLoadingAnotherPieceOfContent(playerController, eventBus, mediaPosition).invoke();
    }

    @Override
    public void pauseEvent(){
    }

    @Override
    public void seekToEvent(MediaPosition mediaPosition) {
        new StateActionSeek(eventBus, playerController).invoke(mediaPosition);
    }

    @Override
    public final MediaProgress getMediaProgress(){
        return playerController.decoder().getMediaProgress();
    }

    public void decoderReadyEvent(){
    }

    public void playEvent() {
        // Resuming is handled by the pause-to-play action rather than by starting the decoder
        // here.
        new StateActionPauseToPlay(playerController, eventBus).invoke();
    }

    public void bufferingEvent(){
    }

    @Override
    public void errorEvent(SMPError smpError) {
        new StateActionError(playerController, eventBus, smpError).invoke();
    }

    @Override
    public void decoderEndedEvent(){
        new StateActionEnded(playerController, eventBus).invoke();
    }

    @Override
    public void decoderError(PlaybackError playbackError) {
        eventBus.post(new PlaybackErrorHasOccurred(playbackError.message(), getMediaProgress().getPosition()));
    }

    @Override
    public final void invoke(final Consumer<StatePaused> visitor) {
        visitor.invoke(this);
    }

    @Override
    public final void registerProducer() {
        eventBus.register(StatePaused.class, this);
    }

    @Override
    public final void deregisterProducer() {
        eventBus.unregister(StatePaused.class);
    }

    @Override
    public void becomeActive() {
        playerController.periodicExecutor.startRunning(updateProgressRunnable, playerController.updateInterval);
        // The timeout task uses the interval captured in the constructor, not the controller's
        // current field.
        playerController.periodicExecutor.startRunning(stopAfterAWhileAction, pauseTimeoutInterval);
    }

    @Override
    public void resignActive() {
        // Both tasks are cancelled on leaving; otherwise the timeout task could still call stop
        // after the player has moved out of the paused state.
        playerController.periodicExecutor.stopRunnable(updateProgressRunnable);
        playerController.periodicExecutor.stopRunnable(stopAfterAWhileAction);
    }

    public FSM getFSM() {
        return playerController.FSM;
    }

    private void announceMediaProgress() {
        playerController.announceMediaProgress(getMediaProgress());
    }


}
