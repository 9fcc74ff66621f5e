/*
 * Turns prompt events into user-interaction statistics, recording both shown and cancelled as
 * "click" actions that differ only in their action type.
 */
package uk.co.quarator.smpan.fallback;

import java.util.HashMap;

import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

final class MediaPlayerUserInteractionStatsAdapter implements MediaPlayerPromptStats {
    private UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    public MediaPlayerUserInteractionStatsAdapter(UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
    }

    private void trackActionClickWithType(String actionType) {
        UserInteractionStatisticsProvider.UIAction uiAction = new UserInteractionStatisticsProvider.UIAction("click", actionType);
        // Each action is tracked with a new, empty map of extra values.
        userInteractionStatisticsProvider.trackAction(uiAction, new HashMap<>());
    }

    @Override
    public void cancelled() {
        trackActionClickWithType("mediaplayerinstallprompt_cancel");
    }

    @Override
    public void shown() {
        trackActionClickWithType("mediaplayerinstallprompt_shown");
    }
}
