/*
 * Log message for a progress query; it calls decoder.getMediaProgress() again each time the text
 * is built, so it shows the progress at that moment.
 */
package uk.co.quarator.smpan.decoderLogging;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public class DecoderGetMediaProgressLogMessage extends DecoderLogMessage {


    public DecoderGetMediaProgressLogMessage(Decoder decoder) {
        super(decoder);
    }

    @Override
    String createLogMessageEvent() {
        return  "Get Media Progress: " + decoder.getMediaProgress();
    }
}
