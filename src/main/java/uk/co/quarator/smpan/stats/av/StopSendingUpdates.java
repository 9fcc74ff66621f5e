/*
 * Subscribes one consumer to the paused, ended and error states and to StopInvokedEvent; each of
 * them stops the updater, and its running check makes extra stops do nothing.
 */
package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateEnded;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePaused;

/**
 * Stops the periodic progress updates when playback pauses, ends, fails or is stopped.
 */
public final class StopSendingUpdates implements EventBus.Consumer<Object> {

    private final StatisticsSenderPeriodicUpdater updater;

    public StopSendingUpdates(StatisticsSenderPeriodicUpdater updater, EventBus eventBus) {
        this.updater = updater;
        eventBus.subscribe(StatePaused.class, this);
        eventBus.subscribe(StateEnded.class, this);
        eventBus.subscribe(StateError.class, this);
        eventBus.subscribe(StopInvokedEvent.class, this);
    }

    @Override
    public void invoke(Object event) {
        // With StartPeriodicUpdatorWhenPlaybackCommenced, updates run only from a start or resume
        // to the next pause, end, error or stop.
        updater.stop();
    }
}
