/*
 * Log message for starting or resuming play, which reads "Decoder Log (<decoder>): Play".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderPlayingLogMessage extends DecoderLogMessage {
    public DecoderPlayingLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Play";
    }
}
