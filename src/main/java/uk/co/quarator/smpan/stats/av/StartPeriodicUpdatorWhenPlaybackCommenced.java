/*
 * Subscribes one consumer to both PlaybackCommencedEvent and PlaybackResumedEvent; it ignores the
 * event's contents and starts the updater each time.
 */
package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent;

/**
 * Starts the periodic progress updates when playback starts or resumes.
 */
public final class StartPeriodicUpdatorWhenPlaybackCommenced implements EventBus.Consumer<Object> {

    private final StatisticsSenderPeriodicUpdater updater;

    public StartPeriodicUpdatorWhenPlaybackCommenced(StatisticsSenderPeriodicUpdater updater, EventBus eventBus) {
        this.updater = updater;
        eventBus.subscribe(PlaybackCommencedEvent.class, this);
        eventBus.subscribe(PlaybackResumedEvent.class, this);
    }

    @Override
    public void invoke(Object event) {
        // An event while the updater is running starts no second schedule, since start checks its
        // running flag.
        updater.start();
    }
}
