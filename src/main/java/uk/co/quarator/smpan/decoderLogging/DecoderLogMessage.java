/*
 * Base for decoder call messages: createLogMessage wraps the subclass's event text as "Decoder Log
 * (<decoder>): <event>", using the decoder's toString.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.playback.abstraction.Decoder;

abstract class DecoderLogMessage implements Logger.LogMessage {

    protected Decoder decoder;

    public DecoderLogMessage(Decoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public String createLogMessage() {
      return  "Decoder Log (" + decoder + ")" + ": " + createLogMessageEvent();
    }

    abstract String createLogMessageEvent();


    @Override
    public boolean equals(Object obj) {
        // The decoder is ignored, so for example two Pause messages for different decoders compare
        // equal and share a hash.
        return obj != null && getClass() == obj.getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
