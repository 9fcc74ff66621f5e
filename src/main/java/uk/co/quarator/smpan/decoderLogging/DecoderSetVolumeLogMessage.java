/*
 * Log message for a volume change, which reads "Decoder Log (<decoder>): Set Volume"; the volume
 * level is not included.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderSetVolumeLogMessage extends DecoderLogMessage {
    public DecoderSetVolumeLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Set Volume";
    }


}
