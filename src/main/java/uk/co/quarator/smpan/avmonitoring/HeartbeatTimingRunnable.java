package uk.co.quarator.smpan.avmonitoring;

/**
 * Run by the beater's timer: counts its runs and tells the listener when the rule says a beat is
 * due. A null listener is never told.
 */
class HeartbeatTimingRunnable implements Runnable {

    private final HeartbeatTimingRule rule;
    private final BeatListener beatListener;
    private int runs;

    HeartbeatTimingRunnable(HeartbeatTimingRule rule, BeatListener beatListener) {
        this.rule = rule;
        this.beatListener = beatListener;
    }

    @Override
    public void run() {
        runs++;
        if (beatListener != null && rule.isBeatDue(runs)) {
            beatListener.beat();
        }
    }
}
