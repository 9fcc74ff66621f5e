/*
 * Adapts decoders for logging by wrapping each registered decoder in a new DecoderLoggerImpl that
 * shares the adapter's single logger.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class MyDecoderLoggerAdapter implements DecoderLoggerAdapter {

    private final Logger logger;

    public MyDecoderLoggerAdapter(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Decoder registerDecoder(Decoder decoder) {
        return new DecoderLoggerImpl(decoder, logger);
    }
}
