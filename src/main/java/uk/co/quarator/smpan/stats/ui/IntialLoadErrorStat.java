/*
 * Counts each InitialLoadError delivered by the event bus as one statistics action: the
 * constructor subscribes the instance, and every delivery sends the same fixed error action to the
 * provider.
 */
package uk.co.quarator.smpan.stats.ui;

import sh.EventBus;

import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.stats.StatisticsSender;

public final class IntialLoadErrorStat implements EventBus.Consumer<InitialLoadError> {
    /**
     * Built once and shared by every call.
     */
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_INITIAL_ERROR = new UserInteractionStatisticsProvider.UIAction("error", "error_4200");
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    public IntialLoadErrorStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        eventBus.subscribe(InitialLoadError.class, this);
    }
    @Override
    public final void invoke(InitialLoadError initialLoadError) {
        // Only the arrival is recorded; the error object itself is not inspected or forwarded.
        userInteractionStatisticsProvider.trackAction(UI_ACTION_INITIAL_ERROR, StatisticsSender.CUSTOM_PARAMS);
    }
}
