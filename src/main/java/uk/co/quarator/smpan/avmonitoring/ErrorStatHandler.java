/*
 * Reports every player error to CommonAvReporting. The constructor adds an error-state listener to
 * the player, and each error callback builds an errored heartbeat and tracks it together with the
 * SMPError.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.errors.SMPError;

class ErrorStatHandler {


    private final CommonAvReporting commonAvReporting;

    ErrorStatHandler(SMP smpPlayer, final CommonAvReporting commonAvReporting, final HeartbeatBuilder heartbeatBuilder) {
        this.commonAvReporting = commonAvReporting;
        SMPObservable.PlayerState.Error playerStateListener = new SMPObservable.PlayerState.Error() {
            // Leaving the error state reports nothing.
            @Override
            public void leavingError() {
            }

            @Override
            public void error(SMPError smpError) {
                HeartBeat erroredHeartbeat = heartbeatBuilder.makeErroredHeartbeat();
                ErrorStatHandler.this.commonAvReporting.trackError(erroredHeartbeat, smpError);
            }
        };

        // Registration happens in the constructor, so reporting starts as soon as the handler
        // exists.
        smpPlayer.addErrorStateListener(playerStateListener);
    }
}
