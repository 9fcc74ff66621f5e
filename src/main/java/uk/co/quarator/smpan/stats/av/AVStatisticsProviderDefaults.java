/*
 * Empty static methods mirroring each abstract call of AVStatisticsProvider, with the provider
 * passed first as self, so an implementation can delegate to one to ignore that event. None reads
 * self or its other arguments, so any value, null included, is accepted and nothing is kept.
 */
package uk.co.quarator.smpan.stats.av;

import java.util.Map;

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Default bodies of AVStatisticsProvider: a provider that does not care about an event does
 * nothing with it.
 */
public final class AVStatisticsProviderDefaults {
    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private AVStatisticsProviderDefaults() {
    }

    /**
     * Takes the interface's session parameters after self and does nothing with them.
     */
    public static void newSessionStarted(AVStatisticsProvider self, String sessionIdentifier, String playerVersion,
                                         MediaContentIdentifier mediaContentIdentifier, MediaContentEpisodePid mediaContentEpisodePid,
                                         MediaMetadata.MediaAvType mediaAvType, MediaMetadata.MediaType mediaType,
                                         AppGeneratedAVStatsLabels appGeneratedAVStatsLabels) {
    }

    public static void trackPlayInitiated(AVStatisticsProvider self, MediaProgress mediaProgress) {
    }

    public static void trackResumed(AVStatisticsProvider self, MediaProgress mediaProgress) {
    }

    public static void trackBuffering(AVStatisticsProvider self, MediaProgress mediaProgress) {
    }

    public static void updateProgress(AVStatisticsProvider self, MediaProgress mediaProgress) {
    }

    public static void trackPaused(AVStatisticsProvider self, MediaProgress mediaProgress) {
    }

    public static void trackError(AVStatisticsProvider self, MediaProgress mediaProgress) {
    }

    /**
     * Neither position nor the player-state map is read or kept.
     */
    public static void trackScrub(AVStatisticsProvider self, MediaPosition fromPosition, MediaPosition toPosition,
                                  Map<String, String> playerStates) {
    }

    public static void trackEnd(AVStatisticsProvider self, MediaProgress mediaProgress, Map<String, String> playerStates) {
    }
}
