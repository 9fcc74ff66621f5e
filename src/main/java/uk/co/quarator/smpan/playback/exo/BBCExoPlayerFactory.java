/*
 * Supplies ExoPlayer instances to code that should not construct them directly.
 */
package uk.co.quarator.smpan.playback.exo;

import com.google.android.exoplayer.ExoPlayer;

public interface BBCExoPlayerFactory {
    ExoPlayer createExoPlayer();
}
