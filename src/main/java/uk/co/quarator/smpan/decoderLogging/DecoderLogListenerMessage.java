/*
 * Base for decoder listener event messages: createLogMessage wraps the subclass's event text as
 * "Decoder Log Listener (<decoder>): <event>", using the decoder's toString.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.playback.abstraction.Decoder;

abstract class DecoderLogListenerMessage implements Logger.LogMessage {


    protected Decoder decoder;

    public DecoderLogListenerMessage(Decoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public String createLogMessage() {
        return  "Decoder Log Listener (" + decoder + ")" + ": " + createLogMessageEvent();
    }

    abstract String createLogMessageEvent();


    @Override
    public boolean equals(Object obj) {
        // Equality and hash depend only on the concrete class, so two messages of one subclass are
        // equal whatever decoder they hold.
        return obj != null && getClass() == obj.getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
