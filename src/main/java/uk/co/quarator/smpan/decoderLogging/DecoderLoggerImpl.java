package uk.co.quarator.smpan.decoderLogging;

import android.view.Surface;
import android.view.ViewGroup;

import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderListener;
import uk.co.quarator.smpan.playback.abstraction.LoadingErrorListener;
import uk.co.quarator.smpan.playback.abstraction.MediaEncodingMetadataListener;
import uk.co.quarator.smpan.playback.abstraction.SubtitlesAvailability;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Wraps a Decoder and logs each call before passing it on to the wrapped decoder. Calls are
 * forwarded unchanged, and return values come straight from the wrapped decoder.
 */
public final class DecoderLoggerImpl implements Decoder {


    private final Decoder decoder;
    private final Logger logger;
    private DecoderListener decoderListener;


    public DecoderLoggerImpl(final Decoder decoder, final Logger logger) {

        this.decoder = decoder;
        this.logger = logger;
        // Logs once, when the wrapper is created, using the wrapped decoder's toString.
        logger.log(new Logger.LogMessage() {
            @Override
            public final String createLogMessage() {
                return "Decoder Log: new Decoder ({" + decoder + "})";
            }
        });
    }



    /**
     * Registers a DecoderListener to receive events from the Decoder throughout playback.
     *
     * @param decoderListener DecoderListener to begin receiving callbacks for.
     */
    @Override
    public void addDecoderListener(DecoderListener decoderListener) {
        // The caller's listener is remembered here, but the wrapped decoder is registered with a
        // LoggingDecoderListener built around it, not with the listener itself.
        this.decoderListener = decoderListener;
        LoggingDecoderListener loggingDecoderListener = new LoggingDecoderListener(decoder, decoderListener, logger);
        decoder.addDecoderListener(loggingDecoderListener);
    }

    /**
     * Registers a LoadingErrorListener to receive loading errors from the Decoder.
     *
     * @param loadingErrorListener LoadingErrorListener to begin receiving callbacks for.
     */
    @Override
    public void addLoadingErrorListener(LoadingErrorListener loadingErrorListener) {
        // Passed straight through with no log entry, and the same is true for
        // addMediaEncodingMetadataListener.
        decoder.addLoadingErrorListener(loadingErrorListener);
    }

    /**
     * Registers a MediaEncodingMetadataListener to receive media encoding metadata from the Decoder.
     *
     * @param mediaEncodingMetadataListener MediaEncodingMetadataListener to begin receiving callbacks for.
     */
    @Override
    public void addMediaEncodingMetadataListener(MediaEncodingMetadataListener mediaEncodingMetadataListener) {
        decoder.addMediaEncodingMetadataListener(mediaEncodingMetadataListener);
    }

    /**
     * Adds the subtitles view to the view hierarchy specified by the holder argument.
     *
     * @param holder ViewGroup to attach subtitle view(s) to.
     */
    @Override
    public void attachSubtitlesToHolder(ViewGroup holder) {
        logger.log(new DecoderAttachSubsToHolderLogMessage(decoder));
        decoder.attachSubtitlesToHolder(holder);
    }

    /**
     * Attach a Surface for the decoder to output to.
     *
     * @param surface Surface for the decoder to output to
     */
    @Override
    public void attachSurface(Surface surface) {
        logger.log(new DecoderAttachSurfaceLogMessage(decoder));
        decoder.attachSurface(surface);
    }

    /**
     * Cancel a load request
     */
    @Override
    public void cancelLoad() {
        logger.log( new DecoderCancelLoadLogMessage(decoder));
        decoder.cancelLoad();
    }

    /**
     * Remove the subtitle view attached by `attachSubtitlesToHolder` from its view hierarchy.
     */
    @Override
    public void detachSubtitlesFromHolder() {
        logger.log( new DecoderDetachSubsFromHolderLogMessage(decoder));
        decoder.detachSubtitlesFromHolder();
    }

    /**
     * Detach the attached surface.
     */
    @Override
    public void detachSurface() {
        logger.log( new DecoderDetachSurfaceLogMessage(decoder));
        decoder.detachSurface();
    }

    public final Decoder getDecoder() {
        return decoder;
    }

    public final DecoderListener getDecoderListener() {
        return decoderListener;
    }

    public final Logger getLogger() {
        return logger;
    }

    /**
     * Returns the current time position in the media stream.
     *
     * @return MediaProgress    The current time position in the media stream.
     */
    @Override
    public MediaProgress getMediaProgress() {
        // The log message calls the wrapped decoder, not this wrapper, so building its text does
        // not log again or loop.
        logger.log( new DecoderGetMediaProgressLogMessage(decoder));
        MediaProgress progress = decoder.getMediaProgress();
        return progress;
    }

    /**
     * Returns the current subtitle availability.
     *
     * @return SubtitleAvailability  The current subtitle availability.
     */
    @Override
    public SubtitlesAvailability getSubtitlesAvailability() {
        logger.log( new DecoderSubAvailabilityLogMessage(decoder));
        SubtitlesAvailability subtitlesAvailibility = decoder.getSubtitlesAvailability();
        return subtitlesAvailibility;
    }

    /**
     * Load media from the supplied URL.
     *
     * @param uri URL of the media to be loaded
     */
    @Override
    public void loadFromUri(ResolvedContentUrl uri) {
        logger.log( new DecoderLoadLogMessage(decoder));
        decoder.loadFromUri(uri);
    }

    /**
     * Pauses the transport.
     */
    @Override
    public void pause() {
        logger.log( new DecoderPauseLogMessage(decoder));
        decoder.pause();
    }

    /**
     * Starts or resumes the transport from the current position.
     */
    @Override
    public void play() {
        logger.log( new DecoderPlayingLogMessage(decoder));
        decoder.play();
    }

    /**
     * Release resources associated with a decoder.
     */
    @Override
    public void release() {
        logger.log( new DecoderReleaseLogMessage(decoder));
        decoder.release();
    }

    /**
     * Seeks to position in media stream identified by supplied argument.
     *
     * @param seekPositionInMillis Millisecond position in media stream to seek to.
     */
    @Override
    public void seekTo(long seekPositionInMillis) {
        logger.log( new DecoderSeekLogMessage(decoder, seekPositionInMillis));
        decoder.seekTo(seekPositionInMillis);
    }

    /**
     * Only replaces the stored field. The listener the wrapped decoder was given in
     * addDecoderListener stays in place.
     */
    public final void setDecoderListener(DecoderListener decoderListener) {
        this.decoderListener = decoderListener;
    }

    /**
     * Sets the volume of the audio channel
     *
     * @param volume Volume
     */
    @Override
    public void setVolume(float volume) {
        // The volume value is not included in the log message.
        logger.log( new DecoderSetVolumeLogMessage(decoder));
        decoder.setVolume(volume);
    }

    /**
     * Stops the transport.
     */
    @Override
    public void stop() {
        logger.log( new DecoderStopLogMessage(decoder));
        decoder.stop();
    }
}
