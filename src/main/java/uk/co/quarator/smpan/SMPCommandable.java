/*
 * The commands a client gives the player: loading a play request, with a separate full-screen
 * variant, then play, pause, stop and seek, showing the volume control, switching subtitles, and
 * updating media metadata.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaMetadataUpdate;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * The player's command side.
 */
public interface SMPCommandable {
    void load(PlayRequest playRequest);

    void loadFullScreen(PlayRequest playRequest);

    void play();

    void pause();

    void stop();

    void seekTo(MediaPosition mediaPosition);

    void showVolume();

    void subtitlesOn();

    void subtitlesOff();

    void updateMediaMetadata(MediaMetadataUpdate mediaMetadataUpdate);
}
