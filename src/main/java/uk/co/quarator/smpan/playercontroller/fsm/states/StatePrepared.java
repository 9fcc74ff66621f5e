/*
 * Holds content that is loaded but not yet started, with the same two periodic tasks as the paused
 * state: progress announcements at the update interval and a timeout that stops the player on its
 * second tick. A play request starts the decoder itself, first jumping to the live edge for
 * simulcast media, then moves the FSM to StatePlaying and announces that playback commenced. Seek,
 * stop, new content and errors are delegated to state actions, while pause, buffering, readiness
 * and decoder end are ignored. Decoder PlaybackErrors are only posted on the bus.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;
import sh.EventBus.Producer;
import sh.EventBus.Consumer;

import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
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

public class StatePrepared extends State implements Producer<StatePrepared> {
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            announceMediaProgress();
        }
    };

    private final PlayerController playerController;
    private final EventBus eventBus;
    private final Interval pauseTimeoutInterval;

    private final Runnable stopAfterAWhileAction;
    /**
     * Starts false; the timeout task sets it on its first run and stops the player on its next.
     */
    private boolean secondTick = false;
    
    public StatePrepared(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        pauseTimeoutInterval = playerController.pauseTimeout;
        stopAfterAWhileAction = new Runnable() {
            @Override
            public void run() {
                if (secondTick) {
                    playerController.stop();
                }
                else {
                    secondTick = true;
                }
            }
        };
    }

    @Override
    public void failoverTo(MediaPosition mediaPosition) {
        // Failover here recreates the decoder and retries at the given position without changing
        // autoplay.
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
        // The snap happens before play, so a simulcast starts from its latest point rather than
        // the decoder's current position.
        snapToLiveEdgeIfSimulcast();
        playerController.decoder().play();
        // PlayIntent is posted after the decoder is told to play and before the state change.
        eventBus.post(new PlayIntent());
        playerController.FSM.transitionTo(new StatePlaying(playerController, eventBus));
        // PlaybackCommencedEvent is posted after the transition, with progress read again from the
        // decoder after the seek and play calls rather than reusing an earlier reading.
        eventBus.post(new PlaybackCommencedEvent(playerController.decoder().getMediaProgress()));
    }

    public void bufferingEvent(){
    }

    @Override
    public void errorEvent(SMPError smpError) {
        new StateActionError(playerController, eventBus, smpError).invoke();
    }

    @Override
    public void decoderEndedEvent(){
    }

    @Override
    public void decoderError(PlaybackError playbackError) {
        eventBus.post(new PlaybackErrorHasOccurred(playbackError.message(), getMediaProgress().getPosition()));
    }

    private void snapToLiveEdgeIfSimulcast() {
        // Only SIMULCAST content is moved; for any other media type, play starts wherever the
        // decoder currently is.
        if (playerController.getMediaType() == MediaMetadata.MediaType.SIMULCAST) {
            MediaProgress mediaProgress = playerController.decoder().getMediaProgress();
            // Seeks to the end of the current progress window; for example, if progress ends at
            // 7,200,000 ms the decoder seeks to 7,200,000.
            playerController.decoder().seekTo(mediaProgress.getEndTimeInMilliseconds());
        }
    }

    @Override
    public final void invoke(final Consumer<StatePrepared> visitor) {
        visitor.invoke(this);
    }

    @Override
    public final void registerProducer() {
        eventBus.register(StatePrepared.class, this);
    }

    @Override
    public final void deregisterProducer() {
        eventBus.unregister(StatePrepared.class);
    }

    @Override
    public void becomeActive() {
        playerController.periodicExecutor.startRunning(updateProgressRunnable, playerController.updateInterval);
        // The timeout uses the interval captured from pauseTimeout at construction, the same
        // mechanism as StatePaused.
        playerController.periodicExecutor.startRunning(stopAfterAWhileAction, pauseTimeoutInterval);
    }

    @Override
    public void resignActive() {
        playerController.periodicExecutor.stopRunnable(updateProgressRunnable);
        // Cancelling the timeout task here keeps it from calling stop once this state is no longer
        // active, for example after play has moved the FSM on.
        playerController.periodicExecutor.stopRunnable(stopAfterAWhileAction);
    }

    public FSM getFSM() {
        return playerController.FSM;
    }

    private void announceMediaProgress() {
        playerController.announceMediaProgress(getMediaProgress());
    }
}
