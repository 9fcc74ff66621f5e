/*
 * Records a "subtitles_off" action each time a SubtitleOff event arrives on the event bus. The
 * constructor subscribes the instance, and each delivery sends one fixed action to the provider.
 */
package uk.co.quarator.smpan.stats.ui;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.SubtitleOff;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Typed as a consumer of Object, so only the subscription below decides which events arrive.
 */
public final class SubtitleOffStatSender implements EventBus.Consumer<Object> {
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_RESUME = new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "subtitles_off");
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    public SubtitleOffStatSender(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        eventBus.subscribe(SubtitleOff.class, this);
    }
    @Override
    public final void invoke(Object event) {
        // The event's contents are not read.
        userInteractionStatisticsProvider.trackAction(UI_ACTION_RESUME, StatisticsSender.CUSTOM_PARAMS);
    }
}
