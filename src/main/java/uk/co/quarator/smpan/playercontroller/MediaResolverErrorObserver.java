/*
 * Acts as a bus consumer that hands the error carried by each media resolver error event to
 * PlayerController.error, which raises it as an FSM error event.
 */
package uk.co.quarator.smpan.playercontroller;

import sh.EventBus;

import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;

class MediaResolverErrorObserver implements EventBus.Consumer<MediaResolverErrorEvent> {
    private PlayerController playerController;

    public MediaResolverErrorObserver(PlayerController playerController) {
        this.playerController = playerController;
    }

    @Override
    public void invoke(MediaResolverErrorEvent mediaResolverErrorEvent) {
        playerController.error(mediaResolverErrorEvent.smpError);
    }
}
