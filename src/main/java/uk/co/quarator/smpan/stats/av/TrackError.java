/*
 * Subscribes itself to StateError on the bus as soon as it is built and passes each posted error's
 * media progress to the statistics provider, one report per event.
 */
package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;

/**
 * Reports an error each time the player enters its error state.
 */
public final class TrackError implements EventBus.Consumer<StateError> {

    private final AVStatisticsProvider avStatisticsProvider;

    public TrackError(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.subscribe(StateError.class, this);
    }

    @Override
    public void invoke(StateError event) {
        avStatisticsProvider.trackError(event.getMediaProgress());
    }
}
