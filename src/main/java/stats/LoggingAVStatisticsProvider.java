/*
 * Implements the player's AV statistics callbacks by writing a debug log line that names each
 * event, without reading any of the arguments. Nothing is recorded or sent elsewhere, and
 * play-initiated and pause events are dropped silently.
 */
package stats;

import android.util.Log;

import java.util.Map;

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;

public class LoggingAVStatisticsProvider  implements AVStatisticsProvider {

    /**
     * Every log line from this class uses this tag, so filtering on it shows all reported events.
     */
    private static String tag = "SMPCAVStatisticsProvider";

    @Override
    public void newSessionStarted(String mediaInstanceId, String playerId, MediaContentIdentifier mediaContentIdentifier, MediaContentEpisodePid pid, MediaMetadata.MediaAvType mediaType, MediaMetadata.MediaType alwaysON, AppGeneratedAVStatsLabels appGeneratedAVStatsLabels) {
        // Only the event name is logged; session and player ids, content identifiers, media types
        // and labels are ignored.
        Log.d(tag, "newSessionStarted: ");
    }

    @Override
    public void trackPlayInitiated(MediaProgress mediaProgress) {

    }

    @Override
    public void updateProgress(MediaProgress mediaProgress) {
        Log.d(tag, "updateProgress: ");
    }

    @Override
    public void trackPaused(MediaProgress mediaProgress) {

    }

    @Override
    public void trackResumed(MediaProgress mediaProgress) {
        Log.d(tag, "trackResumed: ");
    }

    @Override
    public void trackBuffering(MediaProgress mediaProgress) {
        Log.d(tag, "trackBuffering: ");
    }

    @Override
    public void trackScrub(MediaPosition mediaPosition, MediaPosition mediaPosition1, Map<String, String> playerStates) {
        // Both positions and the player state map are ignored.
        Log.d(tag, "trackScrub: ");
    }

    @Override
    public void trackEnd(MediaProgress mediaProgress, Map<String, String> playerStates) {
        // The final progress and player states are not logged, only the event name.
        Log.d(tag, "trackEnd: ");
    }

    @Override
    public void trackError(MediaProgress mediaProgress) {
        Log.d(tag, "trackError: ");
    }
}
