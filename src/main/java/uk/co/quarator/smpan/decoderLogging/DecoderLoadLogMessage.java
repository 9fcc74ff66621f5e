/*
 * Log message for loading media, which reads "Decoder Log (<decoder>): Load"; the URL is not
 * included.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderLoadLogMessage extends DecoderLogMessage {
    public DecoderLoadLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Load";
    }
}
