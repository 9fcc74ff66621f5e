package uk.co.quarator.smpan.avmonitoring;

/**
 * Decides on which run of the beater's timer a heartbeat is due: on every run, so the beats
 * follow the beater's interval.
 */
class HeartbeatTimingRule {

    boolean isBeatDue(int run) {
        return run > 0;
    }
}
