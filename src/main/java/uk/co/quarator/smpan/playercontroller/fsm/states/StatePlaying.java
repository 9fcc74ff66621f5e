/*
 * Drives the player while media is playing. On activation it starts a periodic progress task and
 * tells the resolved content connection that playback resumed, and on resignation it stops that
 * task. Each tick reads decoder progress, stores it in a nested producer and passes it to the
 * controller, so the bus can supply a MediaProgressEvent for the latest reading. Pause, seek,
 * stop, buffering, end, errors and new content each hand off to a state action, play and readiness
 * are ignored, and decoder PlaybackErrors are only posted on the bus.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;
import sh.EventBus.Producer;
import sh.EventBus.Consumer;

import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionBuffering;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnded;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoadingAnotherPieceOfContent;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPause;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StatePlaying extends State implements Producer<StatePlaying>{

    private final Runnable updateProgressRunnable = new Runnable(){
        @Override
        public void run() {
            announceMediaProgress();
        }
    };

    private PlayerController playerController;
    private final EventBus eventBus;
    /**
     * Holds the latest progress for MediaProgressEvent consumers; one is created for each playing
     * state.
     */
    private MediaProgressEventProducer progressEventProducer;

    public StatePlaying(PlayerController playerController, EventBus eventBus){
        this.playerController = playerController;
        this.eventBus = eventBus;
        progressEventProducer = new MediaProgressEventProducer();
        // The progress producer is registered as soon as the state is constructed, not in
        // registerProducer, while deregisterProducer removes both keys.
        eventBus.register(MediaProgressEvent.class, progressEventProducer);
    }

    @Override
    public void failoverTo(MediaPosition mediaPosition) {
        // Autoplay is raised, as in StateBuffering, before the decoder is recreated and
        // StateRetrying is entered.
        playerController.autoplay = true;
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
        // Pausing records the decoder's position at the moment of the request so the paused state
        // can hold it.
        new StateActionPause(playerController, eventBus, getMediaProgress().getPosition()).invoke();
    }

    @Override
    public void seekToEvent(final MediaPosition mediaPosition) {
        new StateActionSeek(eventBus, playerController).invoke(mediaPosition);
    }

    @Override
    public final MediaProgress getMediaProgress(){
        return playerController.decoder().getMediaProgress();
    }

    public void decoderReadyEvent(){
    }

    public void playEvent() {
    }

    public void bufferingEvent(){
        // Buffering during playback is the event that leaves this state through the buffering
        // action.
        new StateActionBuffering(playerController, eventBus).invoke();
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
    public final void invoke(Consumer<StatePlaying> visitor) {
        visitor.invoke(this);
    }

    @Override
    public final void registerProducer() {
        eventBus.register(StatePlaying.class, this);
    }

    @Override
    public final void deregisterProducer() {
        eventBus.unregister(StatePlaying.class);
        eventBus.unregister(MediaProgressEvent.class);
    }

    @Override
    public void becomeActive() {
        playerController.periodicExecutor.startRunning(updateProgressRunnable, playerController.updateInterval);
        // Progress reporting is scheduled before the content connection is told that playback
        // resumed.
        playerController.resolvedContentConnection.playbackResumed();
    }

    @Override
    public void resignActive() {
        playerController.periodicExecutor.stopRunnable(updateProgressRunnable);
    }

    public FSM getFSM() {
        return playerController.FSM;
    }

    private void announceMediaProgress() {
        MediaProgress mediaProgress = getMediaProgress();
        // The reading is stored first, so the producer and the controller get the same
        // MediaProgress object from a single decoder call.
        progressEventProducer.setProgress(mediaProgress);
        playerController.announceMediaProgress(mediaProgress);
    }

    /**
     * Supplies MediaProgressEvent to bus consumers from the last stored reading.
     */
    static class MediaProgressEventProducer implements Producer<MediaProgressEvent> {

        private MediaProgress progress;

        @Override
        public void invoke(Consumer<MediaProgressEvent> visitor) {
            // Before the first progress tick nothing has been stored, so the visitor is not called
            // at all rather than being given an event with null progress.
            if (progress != null) {
                visitor.invoke(new MediaProgressEvent(progress));
            }
        }

        public void setProgress(MediaProgress progress) {
            this.progress = progress;
        }
    }

}
