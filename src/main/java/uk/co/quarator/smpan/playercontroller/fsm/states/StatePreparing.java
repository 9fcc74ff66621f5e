/*
 * Models the player while a decoder for new content is being prepared at a chosen start position.
 * Building the state creates a decoder through the controller, and becoming active posts
 * BegunLoading. Decoder callbacks then hand off to action objects: decoder ready completes
 * preparation at the stored position, while errors, end of media, pause and stop each run their
 * own action. The state registers itself on the event bus under its class, so consumers can be
 * handed this instance.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionCompletedPreparing;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnableAutoPlay;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnded;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStopLoading;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.stats.av.BegunLoading;

public final class StatePreparing extends State implements EventBus.Producer<StatePreparing> {
    private final EventBus eventBus;
    private PlayerController playerController;
    /**
     * Start position that preparation targets; it is fixed for this instance and passed on when
     * preparation completes.
     */
    private final MediaPosition mediaPosition;

    public StatePreparing(PlayerController playerController, final EventBus eventBus, MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
        // Because the decoder is created here, every construction of this state asks the
        // controller for a new decoder, including the one in prepareToPlayNewContentAtPosition.
        playerController.createDecoder();
    }

    @Override
    public void becomeActive() {
        eventBus.post(new BegunLoading());
    }

    @Override
    public void playEvent() {
        // Play during preparation runs the enable-auto-play action instead of calling play on the
        // decoder directly.
        new StateActionEnableAutoPlay(playerController, eventBus).invoke();
    }

    @Override
    public void pauseEvent() {
        new StateActionStopLoading(playerController, eventBus).invoke();
    }

    @Override
    public void stopEvent() {
        // Stop takes the same stop-loading path as pause.
        new StateActionStopLoading(playerController, eventBus).invoke();
    }

    @Override
    public void decoderReadyEvent() {
        new StateActionCompletedPreparing(playerController, eventBus, mediaPosition).invoke();
    }

    @Override
    public void decoderError(final PlaybackError decoderPlaybackError) {
        // Reported as an initial load error whose position is the stored start position, since
        // getMediaProgress returns that value as the position.
        eventBus.post(new InitialLoadError(decoderPlaybackError.message(), getMediaProgress().getPosition()));
    }

    public FSM getFSM() {
        return playerController.FSM;
    }

    @Override
    public final MediaProgress getMediaProgress() {
        // Progress is built from the stored position alone, with start and end fixed at zero
        // milliseconds.
        return new MediaProgress(
                MediaStartTime.fromMilliseconds(0L),
                mediaPosition,
                MediaEndTime.fromMilliseconds(0L),
                false);
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {
        // A new request while preparing replaces this state with a fresh StatePreparing, and that
        // state's constructor creates another decoder.
        getFSM().transitionTo(new StatePreparing(playerController, eventBus, mediaPosition));
    }

    @Override
    public void errorEvent(SMPError playerError) {
        new StateActionError(playerController, eventBus, playerError).invoke();
    }

    @Override
    public void bufferingEvent() {}

    @Override
    public void decoderEndedEvent() {
        new StateActionEnded(playerController, eventBus).invoke();
    }

    @Override
    public final void deregisterProducer() {
        eventBus.unregister(StatePreparing.class);
    }

    @Override
    public final void invoke(final EventBus.Consumer<StatePreparing> visitor) {
        visitor.invoke(this);
    }

    @Override
    public void resignActive() {
    }

    @Override
    public final void registerProducer() {
        eventBus.register(StatePreparing.class, this);
    }
}
