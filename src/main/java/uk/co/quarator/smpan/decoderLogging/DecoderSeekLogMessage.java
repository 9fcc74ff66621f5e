/*
 * Log message for a seek, which reads "Decoder Log (<decoder>): Seek position: <ms>"; a null
 * position prints as "null".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderSeekLogMessage extends DecoderLogMessage {

    private final Long position;

    public DecoderSeekLogMessage(Decoder decoder, Long position) {
        super(decoder);
        this.position = position;
    }

    @Override
    public String createLogMessageEvent() {
        return "Seek position: " +  position ;
    }
}
