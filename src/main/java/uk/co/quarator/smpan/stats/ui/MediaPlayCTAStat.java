/*
 * Records a "play" action each time a LoadInvokedEvent arrives on the event bus. The constructor
 * subscribes, and each delivery sends one fixed action to the provider.
 */
package uk.co.quarator.smpan.stats.ui;

import sh.EventBus;

import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Declared as a consumer of Object, so the payload type is not checked here; only the subscription
 * below limits what it receives.
 */
public final class MediaPlayCTAStat implements EventBus.Consumer<Object> {
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_LOAD = new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "play");
    private UserInteractionStatisticsProvider uiStatsProvider;
    public MediaPlayCTAStat(UserInteractionStatisticsProvider uiStatsProvider, EventBus eventBus) {
        this.uiStatsProvider = uiStatsProvider;
        eventBus.subscribe(LoadInvokedEvent.class, this);
    }
    @Override
    public void invoke(Object event) {
        // The event itself is ignored.
        uiStatsProvider.trackAction(UI_ACTION_LOAD, StatisticsSender.CUSTOM_PARAMS);
    }
}
