package uk.co.quarator.smpan.avmonitoring;

/**
 * Decides whether a run of the beater's timer is a heartbeat: every run is, so the beats follow
 * the beater's interval (one every 10 seconds).
 */
class HeartbeatTimingRule {

    boolean isBeatDue() {
        return true;
    }
}
