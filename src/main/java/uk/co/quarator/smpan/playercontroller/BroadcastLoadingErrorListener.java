package uk.co.quarator.smpan.playercontroller;

import sh.EventBus;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playback.abstraction.LoadingErrorListener;

/**
 * Wraps each decoder loading error in a LoadingErrorEvent and hands it to eventBus.post.
 */
class BroadcastLoadingErrorListener implements LoadingErrorListener {

    private EventBus eventBus;

    public BroadcastLoadingErrorListener(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void error(SMPError e) {
        eventBus.post(new LoadingErrorEvent(e));
    }
}
