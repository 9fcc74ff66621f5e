/*
 * Supplies a new ExoPlayer on each request, built by ExoPlayer's own factory with a renderer count
 * of three.
 */
package uk.co.quarator.smpan;

import com.google.android.exoplayer.ExoPlayer;

import uk.co.quarator.smpan.playback.exo.BBCExoPlayerFactory;

final class DefaultExoPlayerFactory implements BBCExoPlayerFactory {
    @Override
    public ExoPlayer createExoPlayer() {
        return ExoPlayer.Factory.newInstance(3);
    }
}
