/*
 * Subscribes at construction to PlaybackCommencedEvent and turns each posted event into a
 * play-initiated report carrying the event's start progress. There is no per-instance state, so
 * each posted event gives exactly one report.
 */
package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;

/**
 * Reports the start of playback with the progress it started at.
 */
public final class TrackPlaybackCommenced implements EventBus.Consumer<PlaybackCommencedEvent> {

    private final AVStatisticsProvider avStatisticsProvider;

    public TrackPlaybackCommenced(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.subscribe(PlaybackCommencedEvent.class, this);
    }

    @Override
    public void invoke(PlaybackCommencedEvent event) {
        avStatisticsProvider.trackPlayInitiated(event.getStartProgress());
    }
}
