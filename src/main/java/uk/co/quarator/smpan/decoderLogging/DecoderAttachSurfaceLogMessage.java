/*
 * Log message for attaching an output surface, which reads "Decoder Log (<decoder>): Attach
 * Surface".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderAttachSurfaceLogMessage extends DecoderLogMessage {
    public DecoderAttachSurfaceLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    String createLogMessageEvent() {
        return "Attach Surface";
    }
}
