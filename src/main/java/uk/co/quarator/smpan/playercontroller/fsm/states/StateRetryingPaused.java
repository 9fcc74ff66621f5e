/*
 * Models a retry that received pause before the failover decoder was ready. The constructor pauses
 * the current decoder. Play sets the controller's autoplay flag and returns to StateRetrying at
 * the same position, and decoder ready moves to StatePaused at that position. All other events are
 * ignored.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateRetryingPaused extends State implements EventBus.Producer<StateRetryingPaused> {
    private final PlayerController playerController;
    private final EventBus eventBus;
    /**
     * Position carried over from StateRetrying and handed unchanged to whichever state comes next.
     */
    private final MediaPosition mediaPosition;

    public StateRetryingPaused(PlayerController playerController,
                               EventBus eventBus,
                               MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;

        // Pausing in the constructor requires the controller to already hold a decoder when this
        // state is built.
        playerController.decoder().pause();
    }

    @Override
    public void becomeActive() {
    }

    @Override
    public void playEvent() {
        // The flag is set before going back to StateRetrying, because that state does nothing on
        // play.
        playerController.autoplay = true;
        getFSM().transitionTo(new StateRetrying(playerController, eventBus, mediaPosition));
    }

    @Override
    public void pauseEvent() {
    }

    @Override
    public void stopEvent() {
    }

    @Override
    public void decoderReadyEvent() {
        getFSM().transitionTo(new StatePaused(playerController, eventBus, mediaPosition));
    }

    public FSM getFSM() {
        return playerController.FSM;
    }

    @Override
    public final MediaProgress getMediaProgress() {
        // Reports zero progress, not the stored position.
        return MediaProgress.zero();
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {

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
    public final void deregisterProducer() {
        eventBus.unregister(StateRetryingPaused.class);
    }

    @Override
    public final void invoke(final EventBus.Consumer<StateRetryingPaused> visitor) {
        visitor.invoke(this);
    }

    @Override
    public void resignActive() {
    }

    @Override
    public final void registerProducer() {
        eventBus.register(StateRetryingPaused.class, this);
    }
}
