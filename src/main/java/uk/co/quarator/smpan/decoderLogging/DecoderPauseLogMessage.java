/*
 * Log message for pausing, which reads "Decoder Log (<decoder>): Pause".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderPauseLogMessage extends DecoderLogMessage {
    public DecoderPauseLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Pause";
    }
}
