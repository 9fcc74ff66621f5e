/*
 * Owns the single current decoder: it builds one through the factory or accepts one from outside,
 * wraps it through the logger adapter, and attaches the FSM decoder listener, the loading error
 * listener and a metadata forwarder. The forwarder posts each audio and video encoding metadata
 * update from the decoder to the event bus unchanged. Registering a new decoder releases the old
 * one first. releaseDecoder stops and releases the decoder, detaches the player and then clears
 * the field, so decoder() returns null until a decoder is created or registered again.
 */
package uk.co.quarator.smpan.playercontroller;

import sh.EventBus;

import uk.co.quarator.smpan.CanManagePlayer;
import uk.co.quarator.smpan.decoderLogging.DecoderLoggerAdapter;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;
import uk.co.quarator.smpan.playback.abstraction.DecoderListener;
import uk.co.quarator.smpan.playback.abstraction.LoadingErrorListener;
import uk.co.quarator.smpan.playback.abstraction.MediaEncodingMetadataListener;
import uk.co.quarator.smpan.playercontroller.media.AudioMediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

class DecoderManager {
    private final EventBus eventBus;
    private final CanManagePlayer canManagePlayer;
    private final DecoderListener decoderListener;
    private LoadingErrorListener loadingErrorListener;
    /**
     * Holds the adapter's wrapped decoder, not the one that was passed in; it is null before the
     * first registration and after releaseDecoder.
     */
    private Decoder decoder;
    private MediaEncodingMetadataListener mediaEncodingMetadataListener;
    final DecoderFactory decoderFactory;
    private final DecoderLoggerAdapter decoderLoggerAdapter;

    public DecoderManager(DecoderFactory decoderFactory,
                          EventBus eventBus,
                          CanManagePlayer canManagePlayer,
                          DecoderListener decoderListener,
                          LoadingErrorListener loadingErrorListener,
                          DecoderLoggerAdapter decoderLoggerAdapter) {
        this.decoderFactory = decoderFactory;
        this.eventBus = eventBus;
        this.canManagePlayer = canManagePlayer;
        this.decoderListener = decoderListener;
        this.loadingErrorListener = loadingErrorListener;
        this.decoderLoggerAdapter = decoderLoggerAdapter;
    }

    public void createDecoder() {
        // Collects the factory's result. success must be called before
        // decoderFactory.createDecoder returns, because the field is read straight after that
        // call.
        class BuiltDecoder implements DecoderFactory.DecoderResult {

            private Decoder decoder;

            @Override
            public void success(Decoder decoder) {
                this.decoder = decoder;
            }
        }
        BuiltDecoder decoder = new BuiltDecoder();
        decoderFactory.createDecoder(decoder);
        registerNewDecoder(decoder.decoder);
    }

    public Decoder decoder() {
        return decoder;
    }

    void registerNewDecoder(Decoder newDecoder) {
        // The replaced decoder only has release called on it; unlike releaseDecoder, it is not
        // stopped and the player is not detached.
        if (decoder != null) {
            decoder.release();
        }
        this.decoder = decoderLoggerAdapter.registerDecoder(newDecoder);
        this.decoder.addDecoderListener(decoderListener);
        this.decoder.addLoadingErrorListener(loadingErrorListener);
        // A fresh forwarder is built for each decoder, so bus subscribers receive the typed
        // metadata object exactly as the decoder reported it.
        this.mediaEncodingMetadataListener = new MediaEncodingMetadataListener() {
            @Override
            public void audioMediaEncodingMetadataUpdated(AudioMediaEncodingMetadata audioMediaEncodingMetadata) {
                DecoderManager.this.eventBus.post(audioMediaEncodingMetadata);

            }

            @Override
            public void videoMediaEncodingMetadataUpdated(VideoMediaEncodingMetadata videoMetadata) {
                DecoderManager.this.eventBus.post(videoMetadata);
            }
        };
        decoder.addMediaEncodingMetadataListener(this.mediaEncodingMetadataListener);
    }

    public void releaseDecoder() {
        // A second call, or a call made before any decoder exists, does nothing.
        if (decoder != null) {
            decoder.stop();
            decoder.release();
            canManagePlayer.detachPlayer();
            decoder = null;
        }
    }

}
