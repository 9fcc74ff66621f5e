package uk.co.quarator.smpan;

import n9.h_2;

import uk.co.quarator.smpan.playback.exo.BBCExoPlayerFactory;

final class DefaultExoPlayerFactory implements BBCExoPlayerFactory {
    @Override
    public h_2 createExoPlayer() {
        return h_2.b_2.a(3);
    }
}
