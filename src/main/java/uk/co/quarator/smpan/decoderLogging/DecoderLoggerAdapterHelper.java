/*
 * Returns the given decoder as passed, without wrapping it through the adapter.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public final class DecoderLoggerAdapterHelper {
    public static Decoder adaptDecoder(DecoderLoggerAdapter adapter, Decoder decoder) {
        return decoder;
    }
}
