/*
 * Acts as the front end to playback: the play, pause, seek and stop commands post bus events where
 * needed and become FSM events, while decoder lifecycle work goes to DecoderManager. The
 * constructor wires decoder callbacks to the FSM and routes loading errors onto the bus. It also
 * turns resolver errors and load requests from the bus into FSM events, and installs the
 * end-of-playback and live-head snapping helpers. The controller remembers the last announced
 * media progress, which seeks update and failover uses as the resume position. It also keeps the
 * last resolved connection, which loadLastResolvedContentConnection loads again.
 */
package uk.co.quarator.smpan.playercontroller;

import sh.EventBus;

import uk.co.quarator.smpan.CanManagePlayer;
import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.decoderLogging.DecoderLoggerAdapter;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.PausePressed;
import uk.co.quarator.smpan.domainEvents.PlayPressed;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;
import uk.co.quarator.smpan.playback.abstraction.LoadingErrorListener;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

public final class PlayerController {

    public final CanManagePlayer canManagePlayer;
    public final PeriodicExecutor periodicExecutor;
    public final Interval updateInterval;
    public final FSM FSM;
    public final Interval pauseTimeout;

    private final FSMDecoderListener FSMdecoderListener;
    private final DecoderManager decoderManager;
    public final Configuration configuration;
    private final EventBus eventBus;
    /**
     * This is null until the first announceMediaProgress and becomes null again after
     * playbackEnded; while it is null, CDNfailedOver falls back to its starting position.
     */
    private MediaProgress lastAnnouncedMediaProgress;

    /**
     * Set by playFromConnection. loadLastResolvedContentConnection dereferences it without a null
     * check, so playFromConnection must have run first.
     */
    public ResolvedContentConnection resolvedContentConnection;
    private final EndPlaybackWhenPlaybackReachEnds endPlaybackWhenPlaybackReachEnds;
    private final SeekToLiveHeadWhenStartExceedsPosition seekToLiveHeadWhenStartExceedsPosition;
    private final EventBus.Consumer<LoadInvokedEvent> loadAndPlayInvokedConsumer;
    private final EventBus.Consumer<MediaResolverErrorEvent> mediaResolverErrorEventConsumer;

    public boolean autoplay;
    private MediaMetadata.MediaType mediaType;

    public PlayerController(DecoderFactory decoderFactory,
                            PeriodicExecutor periodicExecutor,
                            Interval updateInterval,
                            EventBus eventBus,
                            Interval wallClockUpdateLatencyWarningInterval,
                            CanManagePlayer canManagePlayer,
                            Configuration configuration,
                            Interval pauseTimeout,
                            DecoderLoggerAdapter decoderLoggerAdapter) {
        this.eventBus = eventBus;
        this.periodicExecutor = periodicExecutor;
        this.updateInterval = updateInterval;
        this.canManagePlayer = canManagePlayer;
        this.configuration = configuration;
        this.pauseTimeout = pauseTimeout;
        FSM = new FSM(eventBus);
        FSMdecoderListener = new FSMDecoderListener(FSM);
        LoadingErrorListener loadingErrorListener = new BroadcastLoadingErrorListener(eventBus);
        decoderManager = new DecoderManager(decoderFactory, eventBus, canManagePlayer, FSMdecoderListener, loadingErrorListener, decoderLoggerAdapter);
        mediaResolverErrorEventConsumer = new MediaResolverErrorObserver(this);
        eventBus.subscribe(MediaResolverErrorEvent.class, mediaResolverErrorEventConsumer);
        endPlaybackWhenPlaybackReachEnds = new EndPlaybackWhenPlaybackReachEnds(this, eventBus);
        seekToLiveHeadWhenStartExceedsPosition = new SeekToLiveHeadWhenStartExceedsPosition(this, eventBus, wallClockUpdateLatencyWarningInterval);
        // Each LoadInvokedEvent on the bus tells the FSM to prepare new content at the event's
        // playback position.
        loadAndPlayInvokedConsumer = new EventBus.Consumer<LoadInvokedEvent>() {
            @Override
            public void invoke(LoadInvokedEvent value) {
                prepareForPlaybackOfNewContent(value.playbackMediaPosition());
            }
        };
        eventBus.subscribe(LoadInvokedEvent.class, loadAndPlayInvokedConsumer);
        // The initial state is entered last, after every consumer has been passed to eventBus.subscribe.
        FSM.enterInitialState(this, eventBus);
    }

    private void loadFromUri(ResolvedContentUrl resolvedContentUrl) {
        // A connection that carries its own decoder replaces the current one, and the old decoder
        // is released; when the connection has no decoder, the current decoder is reused.
        Decoder newDecoder = resolvedContentConnection.decoder;
        if (newDecoder != null) {
            decoderManager.registerNewDecoder(newDecoder);
        }

        Decoder decoder = decoder();
        // With no decoder registered, the URL is silently not loaded.
        if (decoder != null) {
            decoder.loadFromUri(resolvedContentUrl);
        }
    }

    public void CDNfailedOver(ResolvedContentConnection connection, MediaPosition startingPosition, MediaMetadata.MediaType mediaType) {
        // Example: with a last announced position of 42 s and a starting position of 0 s, the FSM
        // fails over to 42 s. Once playbackEnded has cleared the progress, it uses 0 s.
        MediaPosition failoverPosition = lastAnnouncedMediaProgress != null ? lastAnnouncedMediaProgress.getPosition() : startingPosition;
        FSM.failoverTo(failoverPosition);

        playFromConnection(connection, mediaType);
    }

    public void announceMediaProgress(MediaProgress mediaProgress) {
        // The progress is stored before it is posted because bus consumers can call seekTo during
        // the post, and seekTo rebuilds its progress from this field.
        this.lastAnnouncedMediaProgress = mediaProgress;
        eventBus.post(new MediaProgressEvent(this.lastAnnouncedMediaProgress));
    }

    public void createDecoder() {
        decoderManager.createDecoder();
    }

    public Decoder decoder() {
        return decoderManager.decoder();
    }

    public void error(SMPError error) {
        FSM.errorEvent(error);
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    public void loadLastResolvedContentConnection() {
       loadFromUri(resolvedContentConnection.resolvedContentUrl);
    }

    public final void pause() {
        // autoplay is cleared on every pause and is not set again by play.
        autoplay = false;
        eventBus.post(new PausePressed());
        FSM.pauseEvent();
    }

    public final void play() {
        // PlayPressed goes to eventBus.post before the FSM's play event.
        eventBus.post(new PlayPressed());
        FSM.playEvent();
    }

    public void playFromConnection(ResolvedContentConnection connection,
                                          MediaMetadata.MediaType mediaType) {
        // The media type and connection are stored before loading, so getMediaType and
        // loadLastResolvedContentConnection already reflect the new content.
        this.mediaType = mediaType;
        resolvedContentConnection = connection;
        loadFromUri(connection.resolvedContentUrl);
    }

    public void playbackEnded() {
        // Clearing the progress makes the next failover use its passed starting position instead
        // of the finished content's position.
        lastAnnouncedMediaProgress = null;
    }

    public void prepareForPlaybackOfNewContent(MediaPosition mediaPosition) {
        FSM.prepareToPlayNewContentAtPosition(mediaPosition);
    }

    public void releaseDecoder() {
        decoderManager.releaseDecoder();
    }

    public final void seekTo(MediaPosition newPosition) {
        if (lastAnnouncedMediaProgress != null) {
            // Only the position changes, and start, end and the scrubbable flag are kept. For
            // example, after a seek to 90 s, a failover resumes at 90 s and not at the last
            // announced position.
            lastAnnouncedMediaProgress = new MediaProgress(lastAnnouncedMediaProgress.getStartTime(),
                    newPosition,
                    lastAnnouncedMediaProgress.getEndTime(),
                    lastAnnouncedMediaProgress.isScrubbableSimulcast());
        }
        FSM.seekToEvent(newPosition);
    }

    public void setVolume(float playerVolume) {
        // This needs a registered decoder, because decoder() returns null after releaseDecoder or
        // before any decoder has been created.
        decoder().setVolume(playerVolume);
    }

    public final void stop() {
        FSM.stopEvent();
    }

    @Override
    public final String toString() {
        return FSM.toString();
    }
}
