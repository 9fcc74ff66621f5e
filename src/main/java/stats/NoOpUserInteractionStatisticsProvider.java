package stats;

import java.util.Map;

import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;

/**
 * Discards every user interaction event; trackAction ignores both the action and the player
 * states.
 */
public class NoOpUserInteractionStatisticsProvider implements UserInteractionStatisticsProvider {

    @Override
    public void trackAction(UIAction uiAction, Map<String, String> playerStates) {

    }
}
