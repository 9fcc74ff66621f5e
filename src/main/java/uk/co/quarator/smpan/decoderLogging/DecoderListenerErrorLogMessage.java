/*
 * Error event message, which reads "Decoder Log (<decoder>): Error" and carries no error details.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public final class DecoderListenerErrorLogMessage extends DecoderLogMessage {

    public DecoderListenerErrorLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    protected String createLogMessageEvent() {
        return "Error";
    }
}
