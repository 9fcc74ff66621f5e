/*
 * Holds the player in a failed state after an SMPError and keeps that error in a public field.
 * Entering the state releases the controller's decoder, so progress is reported as zero rather
 * than read from a decoder. From here the player can be stopped, restarted through the play-again
 * action, or sent to StatePreparing for new content; every other event is ignored.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;
import sh.EventBus.Producer;
import sh.EventBus.Consumer;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPlayAgain;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateError extends State implements Producer<StateError>{

    private EventBus eventBus;
    /**
     * Exposed publicly to anything holding this state, such as consumers handed it by the event
     * bus.
     */
    public final SMPError smpError;
    private final PlayerController playerController;

    public StateError(PlayerController playerController, EventBus eventBus, SMPError smpError) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.smpError = smpError;
    }

    @Override
    public void stopEvent() {
        new StateActionStop(playerController, eventBus).invoke();
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {
        getFSM().transitionTo(new StatePreparing(playerController, eventBus, mediaPosition));
    }

    @Override
    public void pauseEvent(){
    }

    @Override
    public final MediaProgress getMediaProgress(){
        // Returns zero instead of reading the decoder, which becomeActive has released.
        return MediaProgress.zero();
    }

    @Override
    public void decoderReadyEvent(){
    }

    @Override
    public void playEvent() {
        // Play does not resume a decoder directly here; it runs the play-again action, which takes
        // only the event bus.
        new StateActionPlayAgain(eventBus).invoke();
    }

    public void bufferingEvent(){
    }

    @Override
    public void errorEvent(SMPError smpError) {
    }

    @Override
    public void invoke(Consumer<StateError> visitor) {
        visitor.invoke(this);
    }

    @Override
    public void decoderEndedEvent(){
    }

    @Override
    public final void registerProducer() {
        eventBus.register(StateError.class, this);
    }

    @Override
    public void deregisterProducer() {
        eventBus.unregister(StateError.class);
    }

    @Override
    public final void becomeActive() {
        playerController.releaseDecoder();
    }

    @Override
    public void resignActive() {
    }

    public FSM getFSM() {
        return playerController.FSM;
    }
}
