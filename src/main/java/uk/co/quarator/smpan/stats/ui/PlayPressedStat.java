/*
 * Records a "resume" action each time a PlayPressed event is delivered by the event bus. The
 * constructor subscribes the instance, and each delivery sends one fixed action to the provider.
 */
package uk.co.quarator.smpan.stats.ui;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.PlayPressed;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Typed as a consumer of Object, so only the subscription decides which events reach invoke.
 */
public final class PlayPressedStat implements EventBus.Consumer<Object> {
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_RESUME = new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "resume");
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    public PlayPressedStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        eventBus.subscribe(PlayPressed.class, this);
    }
    @Override
    public final void invoke(Object event) {
        // The event's contents are not read.
        userInteractionStatisticsProvider.trackAction(UI_ACTION_RESUME, StatisticsSender.CUSTOM_PARAMS);
    }
}
