/*
 * Drives heartbeats by scheduling a timing runnable on a PeriodicExecutor every 10000 ms, which is
 * ten seconds. A flag keeps at most one schedule active between resets.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

public class PeriodicExecutorCommonAvReportingBeater implements CommonAvReportingBeater {
    public static final int INTERVAL_IN_MILLIS = 10000;

    private PeriodicExecutor periodicExecutor;
    private Runnable runnable;
    private boolean heartbeatScheduled;
    private BeatListener beatListener;

    public PeriodicExecutorCommonAvReportingBeater(PeriodicExecutor periodicExecutor) {
        this.periodicExecutor = periodicExecutor;
    }

    @Override
    public void reset() {
        if(runnable != null) {
            periodicExecutor.stopRunnable(runnable);
            runnable = null;
            heartbeatScheduled = false;
        }
    }

    @Override
    public void setBeatListener(BeatListener beatListener) {
        this.beatListener = beatListener;
    }

    @Override
    public void startBeating() {
        if(heartbeatScheduled) {
            return;
        }

        // The listener is captured when the runnable is built, so setBeatListener must come before
        // startBeating. A later change takes effect only after a reset and a new start.
        runnable = new HeartbeatTimingRunnable(new HeartbeatTimingRule(), beatListener);
        periodicExecutor.startRunning(runnable, Interval.fromMillis(INTERVAL_IN_MILLIS));
        heartbeatScheduled = true;
    }
}
