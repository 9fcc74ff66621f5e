/*
 * Asks HeartbeatBuilder for an initial, recurring or ended heartbeat and passes it straight to
 * CommonAvReporting.trackHeartbeat. It keeps no state beyond those two collaborators, so the three
 * methods can be called in any order.
 */
package uk.co.quarator.smpan.avmonitoring;

class HeartBeatSender {

    private final CommonAvReporting commonAvReporting;
    private final HeartbeatBuilder heartbeatBuilder;

    HeartBeatSender(CommonAvReporting commonAvReporting, HeartbeatBuilder heartbeatBuilder) {
        this.commonAvReporting = commonAvReporting;
        this.heartbeatBuilder = heartbeatBuilder;
    }

    void sendEndedHeartbeat() {
        commonAvReporting.trackHeartbeat(heartbeatBuilder.makeEndedHeartbeat());
    }

    void sendHeartbeat() {
        commonAvReporting.trackHeartbeat(heartbeatBuilder.makeRecurringHeartbeat());
    }

    void sendInitialHeartbeat() {
        commonAvReporting.trackHeartbeat(heartbeatBuilder.makeInitialHeartbeat());
    }
}
