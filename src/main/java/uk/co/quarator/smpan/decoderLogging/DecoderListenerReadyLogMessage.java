/*
 * Ready event message, which reads "Decoder Log (<decoder>): Ready" through the plain decoder
 * base.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public final class DecoderListenerReadyLogMessage extends DecoderLogMessage {


    public DecoderListenerReadyLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    protected String createLogMessageEvent() {
        return "Ready";
    }
}
