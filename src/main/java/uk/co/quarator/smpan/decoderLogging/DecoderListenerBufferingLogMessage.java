/*
 * Buffering event message; unlike the Ended, Error and Ready messages it uses the listener base,
 * so it reads "Decoder Log Listener (<decoder>): Buffering".
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public final class DecoderListenerBufferingLogMessage extends DecoderLogListenerMessage {


        public DecoderListenerBufferingLogMessage(Decoder decoder) {
            super(decoder);
        }

        @Override
    protected String createLogMessageEvent() {
            return "Buffering";
        }
}
