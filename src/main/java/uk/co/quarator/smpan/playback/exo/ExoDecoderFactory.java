/*
 * Builds one ExoDecoder per createDecoder call. Each decoder gets a player from the injected
 * player factory and a new subtitles view factory, while every decoder it creates shares the same
 * renderer builder directory, clock and configuration. The decoder is reported synchronously
 * through the DecoderResult's success, and this code has no failure path.
 */
package uk.co.quarator.smpan.playback.exo;

import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesViewFactoryImpl;

public class ExoDecoderFactory implements DecoderFactory {

    private final TrackRendererBuilderDirectory trackRendererBuilderDirectory;
    private final BBCExoPlayerFactory bbcExoPlayerFactory;
    private final Clock clock;
    private final Configuration configuration;

    public ExoDecoderFactory(BBCExoPlayerFactory bbcExoPlayerFactory, TrackRendererBuilderDirectory trackRendererBuilderDirectory, Clock clock, Configuration configuration) {
        this.bbcExoPlayerFactory = bbcExoPlayerFactory;
        this.trackRendererBuilderDirectory = trackRendererBuilderDirectory;
        this.clock = clock;
        this.configuration = configuration;
    }

    @Override
    public void createDecoder(DecoderResult result){
        ExoDecoder exoDecoder = new ExoDecoder(bbcExoPlayerFactory.createExoPlayer(), trackRendererBuilderDirectory, clock, configuration, new ExoSubtitlesViewFactoryImpl());
        result.success(exoDecoder);
    }

}
