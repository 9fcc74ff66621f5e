/*
 * Log message for detaching the output surface, which reads "Decoder Log (<decoder>): Detach
 * Surface".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderDetachSurfaceLogMessage extends DecoderLogMessage {
    public DecoderDetachSurfaceLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Detach Surface";
    }
}
