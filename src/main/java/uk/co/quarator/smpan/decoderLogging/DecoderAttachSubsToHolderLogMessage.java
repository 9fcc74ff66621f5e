/*
 * Log message for attaching subtitles to a view holder, which reads "Decoder Log (<decoder>):
 * Attach Subs To Holder".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderAttachSubsToHolderLogMessage extends DecoderLogMessage {
    public DecoderAttachSubsToHolderLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    String createLogMessageEvent() {
        return "Attach Subs To Holder";
    }
}
