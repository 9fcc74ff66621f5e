/*
 * Log message for detaching subtitles from their holder, which reads "Decoder Log (<decoder>):
 * Detach Subs From Holder".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderDetachSubsFromHolderLogMessage extends DecoderLogMessage {
    public DecoderDetachSubsFromHolderLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Detach Subs From Holder";
    }
}
