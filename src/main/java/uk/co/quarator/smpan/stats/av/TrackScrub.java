/*
 * Subscribes at construction to SeekEvent and passes the event's from and to times to the scrub
 * report. It adds the shared custom parameters constant from StatisticsSender.
 */
package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Reports each seek with the positions it went from and to.
 */
public final class TrackScrub implements EventBus.Consumer<SeekEvent> {

    private final AVStatisticsProvider avStatisticsProvider;

    public TrackScrub(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.subscribe(SeekEvent.class, this);
    }

    @Override
    public void invoke(SeekEvent event) {
        avStatisticsProvider.trackScrub(event.fromTime, event.toTime, StatisticsSender.CUSTOM_PARAMS);
    }
}
