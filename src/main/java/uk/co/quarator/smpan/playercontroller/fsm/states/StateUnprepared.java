/*
 * Models an idle player with no content being prepared. The only event it acts on is a request for
 * new content, which moves to StatePreparing at the requested position; that state's constructor
 * creates the decoder. It registers itself as an event bus producer under its class.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class StateUnprepared extends State implements EventBus.Producer<StateUnprepared> {
    private final EventBus eventBus;
    private PlayerController playerController;

    public StateUnprepared(final PlayerController playerController, final EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void becomeActive() {
    }

    @Override
    public void resignActive() {
    }

    /**
     * Play, pause, stop and the decoder callbacks are all ignored until new content is requested.
     */
    @Override
    public void playEvent() {
    }

    @Override
    public void pauseEvent() {
    }

    @Override
    public void stopEvent() {
    }

    @Override
    public void decoderReadyEvent() {
    }

    public FSM getFSM() {
        return playerController.FSM;
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {
        // No decoder is touched here, because creating one is left to the StatePreparing
        // constructor.
        getFSM().transitionTo(new StatePreparing(playerController, eventBus, mediaPosition));
    }

    @Override
    public void errorEvent(SMPError playerError) {
    }

    @Override
    public void bufferingEvent() {
    }

    @Override
    public void decoderEndedEvent() {
    }

    @Override
    public void registerProducer() {
        eventBus.register(StateUnprepared.class, this);
    }

    @Override
    public void deregisterProducer() {
        eventBus.unregister(StateUnprepared.class);
    }

    /**
     * Passes this instance to the visitor, so code that looked up the producer can act on it
     * directly.
     */
    @Override
    public void invoke(EventBus.Consumer<StateUnprepared> visitor) {
        visitor.invoke(this);
    }
}
