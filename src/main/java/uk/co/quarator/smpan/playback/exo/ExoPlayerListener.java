/*
 * Translates ExoPlayer callbacks into DecoderListener calls. Player errors become PlaybackErrors
 * carrying only the exception message, and the ready, ended and buffering states map to the
 * matching listener methods. Other states and play-when-ready commits produce no call.
 */
package uk.co.quarator.smpan.playback.exo;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;

import uk.co.quarator.smpan.playback.abstraction.DecoderListener;
import uk.co.quarator.smpan.playercontroller.PlaybackError;

public final class ExoPlayerListener implements ExoPlayer.Listener {

    private DecoderListener decoderListener;

    public ExoPlayerListener(DecoderListener decoderListener) {
        this.decoderListener = decoderListener;
    }

    @Override
    public final void onPlayWhenReadyCommitted() {
    }

    @Override
    public final void onPlayerError(ExoPlaybackException e) {
        decoderListener.decoderError(new PlaybackError(e.getMessage()));
    }

    /**
     * The playWhenReady flag is ignored; only the state number selects a callback.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // player states: 4 ready, 5 ended, 3 buffering
        if (playbackState == 4) {
            decoderListener.decoderReady();
        } else if (playbackState == 5) {
            decoderListener.decoderEnded();
        } else if (playbackState == 3) {
            decoderListener.decoderBuffering();
        }
    }
}
