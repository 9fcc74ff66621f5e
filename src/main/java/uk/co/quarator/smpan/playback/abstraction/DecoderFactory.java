package uk.co.quarator.smpan.playback.abstraction;

/**
 * Creates decoders; the new decoder is handed to the result callback.
 */
public interface DecoderFactory {
    interface DecoderResult {
        void success(Decoder decoder);
    }

    void createDecoder(DecoderResult decoderResult);
}
