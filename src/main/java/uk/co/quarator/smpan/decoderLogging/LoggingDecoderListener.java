/*
 * Wraps a decoder listener so that each of the four decoder callbacks first logs a message tagged
 * with the decoder, then forwards the call unchanged to the wrapped listener. The decoder,
 * listener and logger are fixed at construction and exposed through getters.
 */
package uk.co.quarator.smpan.decoderLogging;

import androidx.core.util.Preconditions;

import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderListener;
import uk.co.quarator.smpan.playercontroller.PlaybackError;

public final class LoggingDecoderListener implements DecoderListener {

    private final Decoder decoder;
    private final DecoderListener decoderListener;
    private final Logger logger;

    /**
     * Each argument must be non-null; otherwise Preconditions throws a NullPointerException naming
     * that argument.
     */
    public LoggingDecoderListener(Decoder decoder, DecoderListener decoderListener, Logger logger) {
        Preconditions.checkNotNull(decoder, "decoder");
        Preconditions.checkNotNull(decoderListener, "decoderListener");
        Preconditions.checkNotNull(logger, "logger");
        this.decoder = decoder;
        this.decoderListener = decoderListener;
        this.logger = logger;
    }

    @Override
    public void decoderBuffering() {
        // Logging happens before forwarding, so the log entry is written even if the wrapped
        // listener throws.
        logger.log(new DecoderListenerBufferingLogMessage(decoder));
        decoderListener.decoderBuffering();
    }

    @Override
    public void decoderEnded() {
        logger.log(new DecoderListenerEndedLogMessage(decoder));
        decoderListener.decoderEnded();
    }

    @Override
    public void decoderError(PlaybackError playbackError) {
        // The log message is built from the decoder alone; the playback error goes only to the
        // wrapped listener.
        logger.log(new DecoderListenerErrorLogMessage(decoder));
        decoderListener.decoderError(playbackError);
    }

    @Override
    public void decoderReady() {
        logger.log(new DecoderListenerReadyLogMessage(decoder));
        decoderListener.decoderReady();
    }

    public final Decoder getDecoder() {
        return decoder;
    }

    public final DecoderListener getDecoderListener() {
        return decoderListener;
    }

    public final Logger getLogger() {
        return logger;
    }
}
