/*
 * Records a "pause" action each time a PausePressed event arrives on the event bus. The
 * constructor subscribes the instance, and each delivery sends one fixed action to the provider.
 */
package uk.co.quarator.smpan.stats.ui;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.PausePressed;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Typed as a consumer of Object, so the subscription below alone decides which events arrive here.
 */
public final class PausePressedStat implements EventBus.Consumer<Object> {
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_PAUSE = new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "pause");
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    public PausePressedStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        eventBus.subscribe(PausePressed.class, this);
    }
    @Override
    public final void invoke(Object event) {
        // The event's contents are not read.
        userInteractionStatisticsProvider.trackAction(UI_ACTION_PAUSE, StatisticsSender.CUSTOM_PARAMS);
    }
}
