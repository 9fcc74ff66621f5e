/*
 * Log message for cancelling a load, which reads "Decoder Log (<decoder>): Cancel Load".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderCancelLoadLogMessage extends DecoderLogMessage {
    public DecoderCancelLoadLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Cancel Load";
    }
}
