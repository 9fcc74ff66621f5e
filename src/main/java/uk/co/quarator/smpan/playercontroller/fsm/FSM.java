/*
 * Holds the player controller's current State and forwards each playback, decoder and error event
 * to it, so how an event is handled depends on which state is active. enterInitialState must run
 * before any other method, because the current state starts out null and every forwarding method
 * dereferences it. transitionTo swaps states in a fixed order and announces the change on the
 * event bus.
 */
package uk.co.quarator.smpan.playercontroller.fsm;

import sh.EventBus;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateUnprepared;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class FSM {
    private final EventBus eventBus;
    /**
     * Null until enterInitialState is called.
     */
    private State currentState;

    public FSM(EventBus eventBus) {
        this.eventBus = eventBus;
    }


    public void bufferingEvent() {
        currentState.bufferingEvent();
    }

    public void decoderErrorEvent(PlaybackError decoderError) {
        currentState.decoderError(decoderError);
    }

    public void decoderReadyEvent() {
        currentState.decoderReadyEvent();
    }

    public void endedEvent() {
        currentState.decoderEndedEvent();
    }

    /**
     * The initial state gets registerProducer then becomeActive, like transitionTo, but no
     * transition event is posted.
     */
    public void enterInitialState(PlayerController player, EventBus eventBus) {
        currentState = new StateUnprepared(player, eventBus);
        currentState.registerProducer();
        currentState.becomeActive();
    }

    public void errorEvent(SMPError smpError) {
        currentState.errorEvent(smpError);
    }

    public void failoverTo(MediaPosition position) {
        currentState.failoverTo(position);
    }

    public MediaProgress getMediaProgress() {
        return currentState.getMediaProgress();
    }

    public void pauseEvent() {
        currentState.pauseEvent();
    }

    public void playEvent() {
        currentState.playEvent();
    }

    public void prepareToPlayNewContentAtPosition(MediaPosition position) {
        currentState.prepareToPlayNewContentAtPosition(position);
    }


    public void seekToEvent(MediaPosition position) {
        currentState.seekToEvent(position);
    }

    public void stopEvent() {
        currentState.stopEvent();
    }

    @Override
    public String toString() {
        // Gives the full class name, unlike State.toString, which strips "State".
        return currentState.getClass().getSimpleName();
    }

    /**
     * The event is built before the swap so it records the outgoing state. The old state resigns
     * and deregisters before the new one registers. The transition event is always posted, but the
     * new state object itself only when its class differs; for example Playing to Playing posts
     * just the event. becomeActive runs last, so any nested transitionTo it triggers starts from
     * the new state after both posts.
     */
    public final void transitionTo(State newState) {
        StateTransitionEvent event = new StateTransitionEvent(newState, currentState);
        currentState.resignActive();
        currentState.deregisterProducer();
        currentState = newState;
        newState.registerProducer();
        eventBus.post(event);
        if (event.isStateChange())
            eventBus.post(currentState);
        currentState.becomeActive();
    }
}
