/*
 * Single-method contract: registerDecoder takes a Decoder and returns a Decoder.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public interface DecoderLoggerAdapter {

    Decoder registerDecoder(Decoder decoder);

}
