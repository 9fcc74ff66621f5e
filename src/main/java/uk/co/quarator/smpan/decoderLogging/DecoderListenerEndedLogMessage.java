/*
 * Ended event message, which reads "Decoder Log (<decoder>): Ended" because it uses the plain
 * decoder base.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public final class DecoderListenerEndedLogMessage extends DecoderLogMessage {

    public DecoderListenerEndedLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    protected String createLogMessageEvent() {
        return "Ended";
    }
}
