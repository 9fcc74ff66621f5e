/*
 * Turns each MediaResolverErrorEvent into one of two error actions. The constructor subscribes to
 * the event bus, and each delivery is classified by the exact runtime class of the event's
 * smpError.
 */
package uk.co.quarator.smpan.stats.ui;

import sh.EventBus;

import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.stats.StatisticsSender;

public final class MediaSelectorErrorStat implements EventBus.Consumer<MediaResolverErrorEvent> {
    /**
     * Sent when smpError is exactly a PlayableContentNotAvailableError.
     */
    private static final UserInteractionStatisticsProvider.UIAction DASH_UNAVAILABLE_STAT = new UserInteractionStatisticsProvider.UIAction("error", "dash_unavailable");
    /**
     * Sent for every other error class.
     */
    private static final UserInteractionStatisticsProvider.UIAction UI_ACTION_INITIAL_ERROR = new UserInteractionStatisticsProvider.UIAction("error", "error_1052");
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    public MediaSelectorErrorStat(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
        eventBus.subscribe(MediaResolverErrorEvent.class, this);
    }
    @Override
    public void invoke(MediaResolverErrorEvent event) {
        // The check compares classes with equals rather than instanceof, so a subclass of
        // PlayableContentNotAvailableError takes the else branch. smpError must be non-null
        // because getClass is called on it.
        if (event.smpError.getClass().equals(PlayableContentNotAvailableError.class)){
            userInteractionStatisticsProvider
                    .trackAction(DASH_UNAVAILABLE_STAT, StatisticsSender.CUSTOM_PARAMS);
        } else{
            userInteractionStatisticsProvider
                    .trackAction(UI_ACTION_INITIAL_ERROR, StatisticsSender.CUSTOM_PARAMS);
        }
    }
}
