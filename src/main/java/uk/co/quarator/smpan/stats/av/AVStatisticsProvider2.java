/*
 * Extends the statistics provider contract with overloads that carry more context: a session start
 * with AV type, media type and app-supplied labels, and a play-initiated call that takes the media
 * progress. The older no-argument and four-argument forms are marked deprecated. A nested
 * migration helper lets callers always work against the newer contract. A provider that already
 * implements it is returned as is. Any other provider is wrapped in an adapter that forwards each
 * call to the legacy methods and discards the extra arguments they cannot take.
 */
package uk.co.quarator.smpan.stats.av;

import java.util.Map;

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public interface AVStatisticsProvider2 extends AVStatisticsProvider {

    @Override
    @Deprecated
    void newSessionStarted(String playerSessionIdentifier, String playerVersion, MediaContentIdentifier mediaContentIdentifier, MediaContentEpisodePid mediaContentEpisodePid);

    /**
     * Newer session start: implementations receive the AV type, media type and app labels
     * alongside the identifiers of the four-argument form.
     */
    void newSessionStarted(final String playerSessionIdentifier, final String playerVersion, final MediaContentIdentifier mediaContentIdentifier, final MediaContentEpisodePid mediaContentEpisodePid, final MediaMetadata.MediaAvType mediaAvType, MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels appGeneratedAVStatsLabels);

    @Override
    @Deprecated
    void playbackStoppedOrPaused();

    @Override
    @Deprecated
    void trackOpenConnection();

    @Override
    @Deprecated
    void trackPlayInitiated();

    /**
     * Newer play-initiated call that carries the media progress at the moment play was initiated.
     */
    void trackPlayInitiated(MediaProgress aProgress);

    class AVStatsMigrationStrategy {
        /**
         * Cast rather than wrap when possible, so a provider implementing both contracts gets its
         * own overloads with the extra arguments instead of the lossy adapter.
         */
        public static AVStatisticsProvider2 wrapAvStatsInV2Interface(AVStatisticsProvider avStatisticsProvider) {
            return avStatisticsProvider instanceof AVStatisticsProvider2 ?
                    (AVStatisticsProvider2) avStatisticsProvider: wrapLegacyAVStats(avStatisticsProvider);
        }

        /**
         * Each method of the returned anonymous adapter delegates to the same-named legacy method
         * with the same arguments, except the two newer overloads, which fall back to the older
         * forms.
         */
        public static AVStatisticsProvider2 wrapLegacyAVStats(final AVStatisticsProvider avStatisticsProvider) {
            return new AVStatisticsProvider2() {
                @Override
                public void trackScrub(MediaPosition aFromPosition, MediaPosition aToPosition, Map<String, String> subtitleMetadata) {
                    avStatisticsProvider.trackScrub(aFromPosition, aToPosition, subtitleMetadata);
                }

                @Override
                public void trackEnd(MediaProgress aProgress, Map<String, String> subtitleMetadata) {
                    avStatisticsProvider.trackEnd(aProgress, subtitleMetadata);
                }

                @Override
                public void trackBuffering(MediaProgress aProgress) {
                    avStatisticsProvider.trackBuffering(aProgress);
                }

                @Override
                public void trackError(MediaProgress bufferTime) {
                    avStatisticsProvider.trackError(bufferTime);
                }

                @Override
                public void trackPaused(MediaProgress mediaProgress) {
                    avStatisticsProvider.trackPaused(mediaProgress);
                }

                @Override
                public void trackResumed(MediaProgress mediaProgress) {
                    avStatisticsProvider.trackResumed(mediaProgress);
                }

                @Override
                public void updateProgress(MediaProgress mediaProgress) {
                    avStatisticsProvider.updateProgress(mediaProgress);
                }

                @Override
                public void newSessionStarted(String playerSessionIdentifier, String playerVersion, MediaContentIdentifier mediaContentIdentifier, MediaContentEpisodePid mediaContentEpisodePid) {
                    avStatisticsProvider.newSessionStarted(playerSessionIdentifier, playerVersion, mediaContentIdentifier, mediaContentEpisodePid);
                }

                @Override
                public void playbackStoppedOrPaused() {
                    avStatisticsProvider.playbackStoppedOrPaused();
                }

                @Override
                public void trackOpenConnection() {
                    avStatisticsProvider.trackOpenConnection();
                }

                // The progress argument is dropped because the legacy provider only has the
                // no-argument play-initiated call.
                @Override
                public void trackPlayInitiated(final MediaProgress aProgress) {
                    avStatisticsProvider.trackPlayInitiated();
                }

                // AV type, media type and labels are dropped; only the four identifiers reach the
                // legacy provider.
                @Override
                public void newSessionStarted(String playerSessionIdentifier, String playerVersion, MediaContentIdentifier mediaContentIdentifier, MediaContentEpisodePid mediaContentEpisodePid, MediaMetadata.MediaAvType mediaAvType, MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels appGeneratedAVStatsLabels) {
                    avStatisticsProvider.newSessionStarted(playerSessionIdentifier, playerVersion, mediaContentIdentifier, mediaContentEpisodePid);
                }

                @Override
                public void trackPlayInitiated() {
                    avStatisticsProvider.trackPlayInitiated();
                }
            };
        }
    }
}
