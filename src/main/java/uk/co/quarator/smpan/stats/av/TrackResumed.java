/*
 * Subscribes at construction to PlaybackResumedEvent and forwards the event's media progress field
 * to the statistics provider as a resume report, one per posted event.
 */
package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent;

/**
 * Reports each resume of playback.
 */
public final class TrackResumed implements EventBus.Consumer<PlaybackResumedEvent> {

    private final AVStatisticsProvider avStatisticsProvider;

    public TrackResumed(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.subscribe(PlaybackResumedEvent.class, this);
    }

    @Override
    public void invoke(PlaybackResumedEvent event) {
        avStatisticsProvider.trackResumed(event.mediaProgress);
    }
}
