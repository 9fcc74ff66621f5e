/*
 * Counts each AvailableCDNsExhaustedEvent as one statistics action: the constructor registers the
 * instance on the event bus for that event class, and each delivery is passed to the provider as
 * the same fixed error action.
 */
package uk.co.quarator.smpan.stats.ui;

import sh.EventBus;

import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent;
import uk.co.quarator.smpan.stats.StatisticsSender;

public final class AvailableCDNsExhaustedStat implements EventBus.Consumer<AvailableCDNsExhaustedEvent> {
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_CDNS_EXHAUSTED_ERROR = new UserInteractionStatisticsProvider.UIAction("error", "error_5000");
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    public AvailableCDNsExhaustedStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        // Registration happens inside the constructor, so the instance takes events from the
        // moment it is built.
        eventBus.subscribe(AvailableCDNsExhaustedEvent.class, this);
    }
    @Override
    public final void invoke(AvailableCDNsExhaustedEvent why) {
        // The event's contents are ignored; only its arrival is recorded, always with
        // StatisticsSender.CUSTOM_PARAMS.
        userInteractionStatisticsProvider.trackAction(UI_ACTION_CDNS_EXHAUSTED_ERROR, StatisticsSender.CUSTOM_PARAMS);
    }
}
