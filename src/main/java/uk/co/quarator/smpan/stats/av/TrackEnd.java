/*
 * Subscribes itself to StateEnded when built and reports each ended state to the provider with
 * that state's progress.
 */
package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateEnded;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Reports the end of playback when the player reaches its ended state.
 */
public final class TrackEnd implements EventBus.Consumer<StateEnded> {

    private final AVStatisticsProvider avStatisticsProvider;

    public TrackEnd(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.subscribe(StateEnded.class, this);
    }

    @Override
    public void invoke(StateEnded event) {
        // The shared StatisticsSender.CUSTOM_PARAMS map is passed as the player states, so the
        // provider sees whatever that map holds at this moment.
        avStatisticsProvider.trackEnd(event.getMediaProgress(), StatisticsSender.CUSTOM_PARAMS);
    }
}
