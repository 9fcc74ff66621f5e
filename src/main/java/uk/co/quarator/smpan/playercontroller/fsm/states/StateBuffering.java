/*
 * Handles player events while the decoder is buffering, mostly by handing each event to a one-shot
 * state action built from the shared PlayerController and EventBus. Playback starts when the
 * decoder reports it is ready, so play requests made here are ignored. Errors go two ways:
 * SMPError events go to the error action, while decoder PlaybackErrors are only posted on the bus
 * with the current position. The state registers itself on the bus as a producer of its own type,
 * so consumers can be handed the active instance.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;
import sh.EventBus.Producer;
import sh.EventBus.Consumer;

import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionBufferingToPlay;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnded;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoadingAnotherPieceOfContent;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPause;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateBuffering extends State implements Producer<StateBuffering> {

    private final EventBus eventBus;
    private PlayerController playerController;

    public StateBuffering(PlayerController playerController, EventBus eventBus){
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void failoverTo(MediaPosition mediaPosition) {
        // Sets autoplay before recreating the decoder and moving to StateRetrying at the requested
        // position; StatePaused and StatePrepared do the same failover without touching autoplay.
        playerController.autoplay = true;
        playerController.createDecoder();
        playerController.FSM.transitionTo(new StateRetrying(playerController, eventBus, mediaPosition));
    }

    @Override
    public void stopEvent() {
        new StateActionStop(playerController, eventBus).invoke();
    }

    @Override
    public void pauseEvent(){
        // The pause position is read from the decoder at the moment of the request and passed to
        // the pause action.
        new StateActionPause(playerController, eventBus, getMediaProgress().getPosition()).invoke();
    }

    @Override
    public void seekToEvent(final MediaPosition mediaPosition) {
        new StateActionSeek(eventBus, playerController).invoke(mediaPosition);
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {
        new StateActionLoadingAnotherPieceOfContent(playerController, eventBus, mediaPosition).invoke();
    }

    @Override
    public final MediaProgress getMediaProgress(){
        // Progress is read from the controller's decoder on every call rather than cached in this
        // state.
        return playerController.decoder().getMediaProgress();
    }

    public void decoderReadyEvent(){
        // Decoder readiness is what starts playback from this state; playEvent deliberately does
        // nothing.
        new StateActionBufferingToPlay(playerController, eventBus).invoke();
    }

    @Override
    public void decoderEndedEvent() {
        new StateActionEnded(playerController, eventBus).invoke();
    }

    @Override
    public void errorEvent(SMPError smpError) {
        new StateActionError(playerController, eventBus, smpError).invoke();
    }

    @Override
    public void decoderError(PlaybackError playbackError) {
        // Decoder errors do not change state here; they are reported as a PlaybackErrorHasOccurred
        // event carrying the error message and the position at which it happened.
        eventBus.post(new PlaybackErrorHasOccurred(playbackError.message(), getMediaProgress().getPosition()));
    }

    public void bufferingEvent(){
        // Do nothing - we're in a buffering state after all!
    }

    @Override
    public final void invoke(Consumer<StateBuffering> visitor) {
        visitor.invoke(this);
    }

    @Override
    public final void registerProducer() {
        // Registered under its own class key; deregisterProducer removes that same key, so the two
        // calls pair up for each active state.
        eventBus.register(StateBuffering.class, this);
    }

    @Override
    public final void deregisterProducer() {
        eventBus.unregister(StateBuffering.class);
    }

    @Override
    public void becomeActive() {
    }

    @Override
    public void resignActive() {
    }

    public void playEvent() {
        // Do nothing - play will automatically occur when we get decoderReady
    }

}
