package uk.co.quarator.smpan.ui.placeholder;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.ButtonEvent;

/**
 * The placeholder's play action for full-screen playback: loads the request to play at once in
 * full screen.
 */
final class PlayFullScreen implements ButtonEvent {
    private final PlayRequest playRequest;
    private final SMPCommandable smpCommandable;

    PlayFullScreen(PlayRequest playRequest, SMPCommandable smpCommandable) {
        this.playRequest = playRequest;
        this.smpCommandable = smpCommandable;
    }

    @Override
    public void clicked() {
        playRequest.setAutoplay(true);
        smpCommandable.loadFullScreen(playRequest);
    }
}
