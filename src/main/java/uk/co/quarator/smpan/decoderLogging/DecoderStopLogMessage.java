/*
 * Log message for stopping, which reads "Decoder Log (<decoder>): Stop".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderStopLogMessage extends DecoderLogMessage {
    public DecoderStopLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Stop";
    }

}
