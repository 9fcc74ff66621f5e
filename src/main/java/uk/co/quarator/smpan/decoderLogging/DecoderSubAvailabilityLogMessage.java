/*
 * A log message for a decoder that supplies the fixed event text "Sub Availability" and passes the
 * decoder to the base message.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderSubAvailabilityLogMessage extends DecoderLogMessage {

    public DecoderSubAvailabilityLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    public String createLogMessageEvent() {
        return "Sub Availability";
    }
}
