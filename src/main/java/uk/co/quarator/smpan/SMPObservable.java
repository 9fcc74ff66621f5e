/*
 * Everything a client can listen to on the player. There is one listener type per player state,
 * plus metadata, progress, encoding and subtitle-status listeners, and each has an add method and
 * a remove method taking the same listener type.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

/**
 * The player's observable side: state, progress, metadata, encoding and subtitle listeners.
 */
public interface SMPObservable {

    /**
     * Error, Loading and Playing report both entering and leaving their state; Ended, Paused,
     * Stopped and Unprepared report only entering it.
     */
    interface PlayerState {
        interface Ended {
            void ended();
        }

        interface Error {
            /**
             * On entering the error state the listener receives the SMPError; leavingError carries
             * no value.
             */
            void error(SMPError smpError);

            void leavingError();
        }

        interface Loading {
            void loading();

            void leavingLoading();
        }

        interface Paused {
            void paused();
        }

        interface Playing {
            void playing();

            void leavingPlaying();
        }

        interface Stopped {
            void stopped();
        }

        /**
         * Entering the unprepared state is reported through idle().
         */
        interface Unprepared {
            void idle();
        }
    }

    interface MetadataListener {
        void mediaUpdated(MediaMetadata mediaMetadata);
    }

    interface ProgressListener {
        void progress(MediaProgress mediaProgress);
    }

    interface MediaEncodingListener {
        void mediaEncodingUpdated(VideoMediaEncodingMetadata videoMediaEncodingMetadata);
    }

    /**
     * Whether subtitles are shown and whether they exist are reported by separate call pairs,
     * on/off and available/unavailable.
     */
    interface SubtitlesStatusListener {
        void subtitlesAreOn();

        void subtitlesAreOff();

        void subtitlesAreAvailable();

        void subtitlesAreUnavailable();
    }

    /**
     * The remove methods below pair with these by listener type. Stopped listeners go through
     * addStoppingListener and removeStoppingListener, and subtitle-status ones through
     * addSubtitlesStatusListener and removeSubtitleStatusListener.
     */
    void addEndedListener(PlayerState.Ended listener);

    void addErrorStateListener(PlayerState.Error listener);

    void addLoadingListener(PlayerState.Loading listener);

    void addMediaEncodingListener(MediaEncodingListener listener);

    void addMetadataListener(MetadataListener listener);

    void addPausedListener(PlayerState.Paused listener);

    void addPlayingListener(PlayerState.Playing listener);

    void addProgressListener(ProgressListener listener);

    void addStoppingListener(PlayerState.Stopped listener);

    void addSubtitlesStatusListener(SubtitlesStatusListener listener);

    void addUnpreparedListener(PlayerState.Unprepared listener);

    void removeEndedListener(PlayerState.Ended listener);

    void removeErrorStateListener(PlayerState.Error listener);

    void removeLoadingListener(PlayerState.Loading listener);

    void removeMediaEncodingListener(MediaEncodingListener listener);

    void removeMetadataListener(MetadataListener listener);

    void removePausedListener(PlayerState.Paused listener);

    void removePlayingListener(PlayerState.Playing listener);

    void removeProgressListener(ProgressListener listener);

    void removeStoppingListener(PlayerState.Stopped listener);

    void removeSubtitleStatusListener(SubtitlesStatusListener listener);

    void removeUnpreparedListener(PlayerState.Unprepared listener);
}
