/*
 * Tears down playback and immediately hands over to StateUnprepared. Its becomeActive captures the
 * decoder's last progress, detaches the player and releases the decoder, then transitions. Every
 * event is ignored, and nothing is registered on the event bus.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import sh.EventBus;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateStopping extends State {
    private final PlayerController playerController;
    private final EventBus eventBus;
    /**
     * Progress captured at activation; it stays null before activation and when no decoder existed
     * at that time.
     */
    private MediaProgress mediaProgress;

    public StateStopping(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public final void becomeActive() {
        final Decoder decoder = playerController.decoder();
        if (decoder != null) {
            // Read before the player is detached and the decoder released, so getMediaProgress can
            // still report the last position afterwards.
            mediaProgress = decoder.getMediaProgress();
            playerController.canManagePlayer.detachPlayer();
            playerController.releaseDecoder();
        }
        // The transition happens whether or not a decoder existed, so stopping always ends in
        // StateUnprepared.
        playerController.FSM.transitionTo(new StateUnprepared(playerController, eventBus));
    }

    @Override
    public void resignActive() {
    }

    /**
     * Left empty because this class does not implement the event bus producer interface.
     */
    @Override
    public void registerProducer() {
    }

    @Override
    public void stopEvent() {
    }

    @Override
    public void playEvent() {

    }

    @Override
    public void pauseEvent() {

    }

    @Override
    public void decoderReadyEvent() {

    }

    public FSM getFSM() {
        return playerController.FSM;
    }

    @Override
    public void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition) {

    }

    @Override
    public final MediaProgress getMediaProgress() {
        return mediaProgress;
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
    public void deregisterProducer() {
    }
}
