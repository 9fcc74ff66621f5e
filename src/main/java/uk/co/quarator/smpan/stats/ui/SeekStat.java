/*
 * Records a "seek" action each time a SeekEvent arrives on the event bus. The constructor
 * subscribes the instance, and each delivery sends one action to the provider.
 */
package uk.co.quarator.smpan.stats.ui;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.stats.StatisticsSender;

public class SeekStat implements EventBus.Consumer<SeekEvent> {
    private final UserInteractionStatisticsProvider uiStatsProvider;

    public SeekStat(UserInteractionStatisticsProvider uiStatsProvider, EventBus eventBus) {
        this.uiStatsProvider = uiStatsProvider;
        eventBus.subscribe(SeekEvent.class, this);
    }

    @Override
    public void invoke(SeekEvent why) {
        // A new UIAction is built for each event; because UIAction compares by value, each one
        // equals every other ("positiveActionPerformed", "seek") action.
        UserInteractionStatisticsProvider.UIAction uiAction = new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "seek");
        uiStatsProvider.trackAction(uiAction, StatisticsSender.CUSTOM_PARAMS);
    }
}
