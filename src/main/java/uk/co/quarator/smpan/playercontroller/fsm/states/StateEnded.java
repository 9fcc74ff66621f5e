/*
 * Represents playback having run to the end: on activation it stops the decoder it was given and
 * tells the controller that playback ended. Only stop and loading new content are acted on, and
 * new content moves the FSM to StatePreparing at the requested position. Play, pause, buffering,
 * readiness, end and error events are ignored.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;
import sh.EventBus.Producer;
import sh.EventBus.Consumer;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class StateEnded extends State implements Producer<StateEnded> {

    private final PlayerController playerController;
    private final EventBus eventBus;
    /**
     * Decoder handed in at construction; becomeActive stops this instance rather than asking the
     * controller for its current one.
     */
    private Decoder decoder;

    public StateEnded(PlayerController playerController, Decoder decoder, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.decoder = decoder;
    }

    @Override
    public void stopEvent() {
        new StateActionStop(playerController, eventBus).invoke();
    }

    @Override
    public void pauseEvent(){
    }

    public FSM getFSM() {
        return playerController.FSM;
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {
        // New content goes straight to StatePreparing instead of through the loading action used
        // by the buffering, paused, playing and prepared states.
        getFSM().transitionTo(new StatePreparing(playerController, eventBus, mediaPosition));
    }

    @Override
    public void playEvent() {
    }

    public void bufferingEvent(){
    }

    public void decoderReadyEvent(){
    }

    @Override
    public void errorEvent(SMPError smpError) {
    }

    @Override
    public void decoderEndedEvent(){
    }

    @Override
    public final void invoke(Consumer<StateEnded> visitor) {
        visitor.invoke(this);
    }

    @Override
    public final void registerProducer() {
        eventBus.register(StateEnded.class, this);
    }

    @Override
    public final void deregisterProducer() {
        eventBus.unregister(StateEnded.class);
    }

    @Override
    public final void becomeActive() {
        // The decoder is stopped before the controller is told that playback ended.
        decoder.stop();
        playerController.playbackEnded();
    }

    @Override
    public void resignActive() {
    }

}
