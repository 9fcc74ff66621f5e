/*
 * Records a "volume" action each time a VolumeControlDelegate.VolumeInvoked event arrives on the
 * event bus. The constructor subscribes the instance, and each delivery sends one fixed action to
 * the provider.
 */
package uk.co.quarator.smpan.stats.ui;

import sh.EventBus;

import uk.co.quarator.smpan.stats.StatisticsSender;
import uk.co.quarator.smpan.transportcontrols.VolumeControlDelegate;

/**
 * Typed as a consumer of Object, so only the subscription below decides which events arrive.
 */
public final class VolumeInvokeStatSender implements EventBus.Consumer<Object> {
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_RESUME = new UserInteractionStatisticsProvider.UIAction("positiveActionPerformed", "volume");
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    public VolumeInvokeStatSender(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        eventBus.subscribe(VolumeControlDelegate.VolumeInvoked.class, this);
    }
    @Override
    public final void invoke(Object event) {
        // The event's contents are not read.
        userInteractionStatisticsProvider.trackAction(UI_ACTION_RESUME, StatisticsSender.CUSTOM_PARAMS);
    }
}
