/*
 * Subscribes itself to StateBuffering when built and, for each such state, passes the progress it
 * carries to the provider's trackBuffering.
 */
package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateBuffering;

/**
 * Reports buffering each time the player enters its buffering state.
 */
public final class TrackBuffering implements EventBus.Consumer<StateBuffering> {

    private final AVStatisticsProvider avStatisticsProvider;

    public TrackBuffering(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.subscribe(StateBuffering.class, this);
    }

    @Override
    public void invoke(StateBuffering event) {
        // Each entry into buffering gives one report; nothing here filters repeats.
        avStatisticsProvider.trackBuffering(event.getMediaProgress());
    }
}
