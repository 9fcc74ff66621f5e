/*
 * Log message for releasing the decoder, which reads "Decoder Log (<decoder>): Release".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderReleaseLogMessage extends DecoderLogMessage {
    public DecoderReleaseLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Release";
    }
}
