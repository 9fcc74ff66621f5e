package uk.co.quarator.smpan.avmonitoring;

/**
 * Run by the beater's timer: tells the listener when the rule says a beat is due. A null listener
 * is never told.
 */
class HeartbeatTimingRunnable implements Runnable {

    private final HeartbeatTimingRule rule;
    private final BeatListener beatListener;

    HeartbeatTimingRunnable(HeartbeatTimingRule rule, BeatListener beatListener) {
        this.rule = rule;
        this.beatListener = beatListener;
    }

    @Override
    public void run() {
        if (beatListener != null && rule.isBeatDue()) {
            beatListener.beat();
        }
    }
}
