package uk.co.quarator.smpan.playercontroller;

import sh.a_2;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playback.abstraction.LoadingErrorListener;

/**
 * Wraps each decoder loading error in a LoadingErrorEvent and hands it to eventBus.c.
 */
class BroadcastLoadingErrorListener implements LoadingErrorListener {

    private a_2 eventBus;

    public BroadcastLoadingErrorListener(a_2 eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void error(SMPError e) {
        eventBus.c(new LoadingErrorEvent(e));
    }
}
