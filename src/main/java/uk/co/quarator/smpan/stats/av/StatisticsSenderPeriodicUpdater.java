/*
 * Keeps the latest progress from MediaProgressEvent and, between start and stop, has the periodic
 * executor run update every interval, which hands that progress to updateProgress. The running
 * flag pairs each startRunning with one stopRunnable, so two starts in a row schedule update once.
 */
package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

/**
 * While started, sends the last announced progress to the stats provider once per interval.
 */
public final class StatisticsSenderPeriodicUpdater {

    private final AVStatisticsProvider avStatisticsProvider;
    private final Interval interval;
    private final PeriodicExecutor periodicExecutor;
    /**
     * The same instance goes to startRunning and stopRunnable, so the executor can match the two
     * calls.
     */
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            // Ticks before the first MediaProgressEvent send nothing, because lastProgress is
            // still null.
            if (lastProgress != null) {
                avStatisticsProvider.updateProgress(lastProgress);
            }
        }
    };
    private MediaProgress lastProgress;
    private boolean running;

    public StatisticsSenderPeriodicUpdater(AVStatisticsProvider avStatisticsProvider, Interval interval,
                                           PeriodicExecutor periodicExecutor, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        this.interval = interval;
        this.periodicExecutor = periodicExecutor;
        eventBus.subscribe(MediaProgressEvent.class, new EventBus.Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(MediaProgressEvent event) {
                // Progress is stored even while stopped, so the first tick after a restart sends
                // the newest value.
                lastProgress = event.mediaProgress;
            }
        });
    }

    /** Does nothing while already started. */
    void start() {
        if (!running) {
            periodicExecutor.startRunning(update, interval);
            running = true;
        }
    }

    /**
     * Stopping when not running does nothing.
     */
    void stop() {
        if (running) {
            periodicExecutor.stopRunnable(update);
            running = false;
        }
    }
}
