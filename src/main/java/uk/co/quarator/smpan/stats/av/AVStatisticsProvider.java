/*
 * Called by the stats classes as playback events happen: NewSessionStarted opens a session, then
 * TrackBuffering, the periodic updater and TrackEnd report buffering, progress and the end, each
 * with the current progress.
 */
package uk.co.quarator.smpan.stats.av;

import java.util.Map;

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Receives the audio/video playback statistics of a session.
 */
public interface AVStatisticsProvider {
    /**
     * NewSessionStarted calls this once per LoadInvokedEvent, with a new random identifier each
     * time, even for the same content.
     */
    void newSessionStarted(String sessionIdentifier, String playerVersion, MediaContentIdentifier mediaContentIdentifier,
                           MediaContentEpisodePid mediaContentEpisodePid, MediaMetadata.MediaAvType mediaAvType,
                           MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels appGeneratedAVStatsLabels);

    void trackPlayInitiated(MediaProgress mediaProgress);

    void trackResumed(MediaProgress mediaProgress);

    void trackBuffering(MediaProgress mediaProgress);

    void updateProgress(MediaProgress mediaProgress);

    void trackPaused(MediaProgress mediaProgress);

    void trackError(MediaProgress mediaProgress);

    /**
     * Takes both positions of a seek and a map of player states to report with them.
     */
    void trackScrub(MediaPosition fromPosition, MediaPosition toPosition, Map<String, String> playerStates);

    /**
     * Takes the final progress and a player-state map; TrackEnd passes
     * StatisticsSender.CUSTOM_PARAMS here.
     */
    void trackEnd(MediaProgress mediaProgress, Map<String, String> playerStates);

    /**
     * The first version's calls, which AVStatisticsProvider2 still carries; they do nothing unless
     * a provider overrides them.
     */
    default void newSessionStarted(String sessionIdentifier, String playerVersion,
                                   MediaContentIdentifier mediaContentIdentifier,
                                   MediaContentEpisodePid mediaContentEpisodePid) {
    }

    /**
     * The empty default means a provider implements this only if it uses the older calls.
     */
    default void playbackStoppedOrPaused() {
    }

    default void trackOpenConnection() {
    }

    default void trackPlayInitiated() {
    }
}
