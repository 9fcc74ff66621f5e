/*
 * Bridges play requests to media resolution and playback, and keeps the current metadata and
 * position for retries. load and resumeAndPlay copy a PlayRequest into MediaMetadata, post it on
 * the bus and resolve the content identifier. Success builds a ResolutionEventHandler that drives
 * the player, and failure posts a MediaResolverErrorEvent. Bus consumers registered in the
 * constructor keep mediaPosition current from seek and progress events, clear the metadata on
 * stop, and rebuild and replay the last request on try-again. load must run before a try-again or
 * updateMediaMetadata, since both read playRequest or mediaMetadata without a null check.
 */
package uk.co.quarator.smpan.media.resolution;

import java.util.Map;

import sh.EventBus;
import sh.EventBus.Consumer;
import sh.EventBus.Producer;

import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.domainEvents.TryAgainEvent;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.PlayRequestBuilder;
import uk.co.quarator.smpan.media.errors.MediaResolverError;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.MediaMetadataUpdate;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.av.AVStatisticsProviderDefaults;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;

public final class PlaybackSelectionDelegate implements MediaResolutionCallback {

    private final EventBus eventBus;
    private final Consumer<MediaProgressEvent> mediaProgressHandler;
    private Consumer<StopInvokedEvent> stopInvokedEventConsumer;
    private final Consumer<TryAgainEvent> resumeInvokedEventConsumer;
    /**
     * Metadata of the current content: set on each load or resume, replaced by a matching update,
     * and cleared by a stop event, after which the registered producer supplies nothing.
     */
    private MediaMetadata mediaMetadata;
    private final AndroidUINavigationController androidUINavigationController;
    private PlayerController playerController;
    /**
     * The last request given to load, or the one rebuilt by updateMediaMetadata; try-again copies
     * its fields into a new request.
     */
    private PlayRequest playRequest;
    /**
     * Latest known playback position: reset from each stored request, then overwritten by every
     * seek target and progress report, so a try-again resumes where playback had reached.
     */
    private MediaPosition mediaPosition;
    /**
     * Handler built on the latest successful resolution; it subscribes its own consumers to the
     * bus, so replacing this field does not remove them, and they are removed only when those
     * consumers unsubscribe, as on the next load.
     */
    private ResolutionEventHandler resolutionEventHandler;
    private Configuration configuration;
    private final Consumer<SeekEvent> seekHandler;

    public PlaybackSelectionDelegate(EventBus eventBus,
                                     AndroidUINavigationController androidUINavigationController,
                                     PlayerController playerController,
                                     Configuration configuration) {
        this.androidUINavigationController = androidUINavigationController;
        this.playerController = playerController;
        this.configuration = configuration;

        // Answers the bus's request for metadata with the current value, and supplies nothing
        // before any load or after a stop has cleared it.
        eventBus.register(MediaMetadata.class, new Producer<MediaMetadata>() {
            @Override
            public void invoke(Consumer<MediaMetadata> payloadConsumer) {
                if (mediaMetadata != null) {
                    payloadConsumer.invoke(mediaMetadata);
                }
            }
        });
        // A stop forgets only the metadata, so later metadata requests get nothing; playRequest
        // and mediaPosition are kept for a later try-again.
        stopInvokedEventConsumer = new Consumer<StopInvokedEvent>() {

            @Override
            public void invoke(StopInvokedEvent payload) {
                mediaMetadata = null;
            }

        };
        eventBus.subscribe(StopInvokedEvent.class, stopInvokedEventConsumer);
        this.eventBus = eventBus;

        // Try-again rebuilds the last request with a fresh statistics provider that forwards every
        // call to AVStatisticsProviderDefaults, copies the descriptive fields and forces autoplay
        // on, so the retry starts playing whatever autoplay the original request had.
        resumeInvokedEventConsumer = new Consumer<TryAgainEvent>() {
            @Override
            public void invoke(TryAgainEvent payload) {
                PlayRequestBuilder builder = PlayRequest.
                        create(
                                playRequest.getMediaContentIdentifier(),
                                playRequest.getMediaType(),
                                playRequest.getMediaAvType(),
                                new AVStatisticsProvider() {
                                    @Override
                                    public void newSessionStarted(String sessionId,
                                                                  String lastSessionId,
                                                                  MediaContentIdentifier mediaIdentifier,
                                                                  MediaContentEpisodePid episodePid,
                                                                  MediaMetadata.MediaAvType avType,
                                                                  MediaMetadata.MediaType mediaType,
                                                                  AppGeneratedAVStatsLabels appGeneratedAVStatsLabels) {
                                        AVStatisticsProviderDefaults.newSessionStarted(this, sessionId, lastSessionId,
                                                mediaIdentifier, episodePid, avType, mediaType, appGeneratedAVStatsLabels);
                                    }

                                    @Override
                                    public void trackPlayInitiated(MediaProgress progress) {
                                        AVStatisticsProviderDefaults.trackPlayInitiated(this, progress);
                                    }

                                    @Override
                                    public void trackResumed(MediaProgress progress) {
                                        AVStatisticsProviderDefaults.trackResumed(this, progress);
                                    }

                                    @Override
                                    public void trackBuffering(MediaProgress mediaProgress) {
                                        AVStatisticsProviderDefaults.trackBuffering(this, mediaProgress);
                                    }

                                    @Override
                                    public void updateProgress(MediaProgress progress) {
                                        AVStatisticsProviderDefaults.updateProgress(this, progress);
                                    }

                                    @Override
                                    public void trackScrub(MediaPosition startPosition, MediaPosition endPosition, Map tags) {
                                        AVStatisticsProviderDefaults.trackScrub(this, startPosition, endPosition, tags);
                                    }

                                    @Override
                                    public void trackPaused(MediaProgress progress) {
                                        AVStatisticsProviderDefaults.trackPaused(this, progress);
                                    }

                                    @Override
                                    public void trackError(MediaProgress progress) {
                                        AVStatisticsProviderDefaults.trackError(this, progress);
                                    }

                                    @Override
                                    public void trackEnd(MediaProgress progress, Map tags) {
                                        AVStatisticsProviderDefaults.trackEnd(this, progress, tags);
                                    }
                                })
                        .with(playRequest.getMediaContentEpisodeSubTitle())
                        .with(playRequest.getMediaContentDescription())
                        .with(playRequest.getMediaContentHoldingImageURI())
                        .with(playRequest.getSmpTheme())
                        .with(playRequest.getEpisodeTitle())
                        .with(playRequest.getMediaContentEpisodePid())
                        .withAutoplay(true);
                // The position is restored only when allowed, and the latest tracked position wins
                // over the request's own. Example: after a progress report at 00:05:00, a retry of
                // on-demand content is built with 00:05:00, while simulcast without live rewind
                // gets no position set on the builder.
                if(contentConfigurationPermitsRestoringPosition()) {
                    builder.with((mediaPosition == null) ? playRequest.getMediaPosition() : mediaPosition);
                }
                // Goes through resumeAndPlay, which stores the rebuilt request's metadata and
                // position and then resolves the content again.
                resumeAndPlay(builder.build());
            }
        };
        eventBus.subscribe(TryAgainEvent.class, resumeInvokedEventConsumer);

        // Seeking records the target at once, so a retry straight after a seek uses it even before
        // any progress report arrives.
        seekHandler = new Consumer<SeekEvent>() {
            @Override
            public void invoke(SeekEvent payload) {
                mediaPosition = payload.toTime;
            }
        };
        eventBus.subscribe(SeekEvent.class, seekHandler);

        // Every progress report overwrites the tracked position, which feeds both retries and the
        // next successful resolution.
        mediaProgressHandler = new Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(MediaProgressEvent payload) {
                mediaPosition = payload.mediaProgress.getPosition();
            }
        };
        eventBus.subscribe(MediaProgressEvent.class, mediaProgressHandler);
    }

    /**
     * True for any media type other than SIMULCAST, and for SIMULCAST only when the configuration
     * enables live rewind.
     */
    private boolean contentConfigurationPermitsRestoringPosition() {
       // If simulcast and not rewind enabled, live content shouldn't be resumable
        return playRequest.getMediaType() != MediaMetadata.MediaType.SIMULCAST ||
                configuration.isLiveRewindEnabled();
    }

    /**
     * Wraps this delegate in a SelfCancellingMediaResolutionCallback with the bus before
     * resolving; an exception thrown while starting resolution becomes a MediaResolverError on the
     * same failure path as a reported failure.
     */
    private void resolve(MediaContentIdentifier mediaContentIdentified) {
        SelfCancellingMediaResolutionCallback delegate = new SelfCancellingMediaResolutionCallback(this, eventBus);

        try {
            mediaContentIdentified.resolve(delegate);
        } catch (Exception e) {
            mediaResolutionFailure(new MediaResolverError());
        }
    }

    /**
     * Copies the request's autoplay flag onto the player controller, resets the tracked position
     * to the request's position, then builds and posts new metadata; resolve reads the identifier
     * from this metadata, so this step must come first.
     */
    private void storeMetaDataFromPlayRequest(PlayRequest playRequest) {
        playerController.autoplay = playRequest.getAutoplay();
        mediaPosition = playRequest.getMediaPosition();

        mediaMetadata = new MediaMetadata(playRequest.getEpisodeTitle(), playRequest.getMediaContentEpisodeSubTitle(),
                playRequest.getMediaContentDescription(), playRequest.getMediaContentIdentifier(),
                playRequest.getMediaContentEpisodePid(), playRequest.getMediaContentHoldingImageURI(),
                playRequest.getMediaType(), playRequest.getSmpTheme(), playRequest.getPlaybackMode(), playRequest.getMediaAvType(), playRequest.getAVStatsLabels());
        eventBus.post(mediaMetadata);
    }

    /**
     * The LoadInvokedEvent goes out before resolution starts, so a ResolutionEventHandler from an
     * earlier load unsubscribes its error consumers before the handler for this load exists, and
     * the new handler never receives this event.
     */
    public final void load(PlayRequest playRequest) {
        this.playRequest = playRequest;
        LoadInvokedEvent loadInvokeEvent = new LoadInvokedEvent(
                playRequest.getMediaContentIdentifier(),
                playRequest.getMediaContentEpisodePid(),
                playRequest.getAutoplay(),
                playRequest.getMediaAvType(),
                playRequest.getMediaType(),
                playRequest.getAVStatsLabels(),
                playRequest.getMediaPosition());
        eventBus.post(loadInvokeEvent);
        storeMetaDataFromPlayRequest(playRequest);
        resolve(mediaMetadata.getMediaContentIdentified());
    }

    /**
     * Loads as usual, then asks the navigation controller for full-screen-only display using the
     * theme of the metadata just stored.
     */
    public final void loadFullScreen(PlayRequest playRequest) {
        this.playRequest = playRequest;
        load(playRequest);
        androidUINavigationController.displayFullScreenOnly(mediaMetadata.getSmpTheme());

    }

    /**
     * Any resolution error, including a MediaResolverError from an exception thrown in resolve,
     * reaches bus listeners wrapped in one event type.
     */
    @Override
    public final void mediaResolutionFailure(SMPError smpError) {
        MediaResolverErrorEvent event = new MediaResolverErrorEvent(smpError);
        eventBus.post(event);
    }

    /**
     * Creating the handler starts playback: its constructor subscribes to error events and asks
     * the connections for one, starting from the current tracked position with the metadata's
     * media type.
     */
    @Override
    public final void mediaResolutionSuccessful(ContentConnections contentConnections) {
        resolutionEventHandler = new ResolutionEventHandler(contentConnections, eventBus, mediaPosition, playerController, mediaMetadata.getMediaType());
    }

    /**
     * Unlike load, posts no LoadInvokedEvent; it stores the request, tells the player to prepare
     * for new content at the request's position, then resolves.
     */
    public final void resumeAndPlay(PlayRequest playRequest) {
        storeMetaDataFromPlayRequest(playRequest);
        playerController.prepareForPlaybackOfNewContent(playRequest.getMediaPosition());
        resolve(mediaMetadata.getMediaContentIdentified());
    }

    /**
     * Applies the update only when its identifier equals the current metadata's identifier, and
     * posts the updated metadata; otherwise the metadata is left as it was.
     */
    public MediaMetadata updateMediaMetadata(final MediaMetadataUpdate mediaMetadataUpdate) {
        if (mediaMetadataUpdate.getMediaContentIdentifier().equals(mediaMetadata.getMediaContentIdentified())) {
            mediaMetadata = mediaMetadata.update(mediaMetadataUpdate);
            eventBus.post(mediaMetadata);
        }

        // The request is rebuilt from the metadata whether or not the update applied; its position
        // and autoplay come from the previous playRequest, because the field is reassigned only
        // after build returns.
        playRequest = PlayRequest.
                        create(
                                mediaMetadata.getMediaContentIdentified(),
                                mediaMetadata.getMediaType(),
                                mediaMetadata.getMediaAvType(),
                                new AVStatisticsProvider() {
                                    @Override
                                    public void newSessionStarted(String sessionId,
                                                                  String lastSessionId,
                                                                  MediaContentIdentifier mediaIdentifier,
                                                                  MediaContentEpisodePid episodePid,
                                                                  MediaMetadata.MediaAvType avType,
                                                                  MediaMetadata.MediaType mediaType,
                                                                  AppGeneratedAVStatsLabels appGeneratedAVStatsLabels) {
                                        AVStatisticsProviderDefaults.newSessionStarted(this, sessionId, lastSessionId,
                                                mediaIdentifier, episodePid, avType, mediaType, appGeneratedAVStatsLabels);
                                    }

                                    @Override
                                    public void trackPlayInitiated(MediaProgress progress) {
                                        AVStatisticsProviderDefaults.trackPlayInitiated(this, progress);
                                    }

                                    @Override
                                    public void trackResumed(MediaProgress progress) {
                                        AVStatisticsProviderDefaults.trackResumed(this, progress);
                                    }

                                    @Override
                                    public void trackBuffering(MediaProgress mediaProgress) {
                                        AVStatisticsProviderDefaults.trackBuffering(this, mediaProgress);
                                    }

                                    @Override
                                    public void updateProgress(MediaProgress progress) {
                                        AVStatisticsProviderDefaults.updateProgress(this, progress);
                                    }

                                    @Override
                                    public void trackScrub(MediaPosition startPosition, MediaPosition endPosition, Map tags) {
                                        AVStatisticsProviderDefaults.trackScrub(this, startPosition, endPosition, tags);
                                    }

                                    @Override
                                    public void trackPaused(MediaProgress progress) {
                                        AVStatisticsProviderDefaults.trackPaused(this, progress);
                                    }

                                    @Override
                                    public void trackError(MediaProgress progress) {
                                        AVStatisticsProviderDefaults.trackError(this, progress);
                                    }

                                    @Override
                                    public void trackEnd(MediaProgress progress, Map tags) {
                                        AVStatisticsProviderDefaults.trackEnd(this, progress, tags);
                                    }
                                })
                        .with(mediaMetadata.getEpisodePid())
                        .with(mediaMetadata.getTitle())
                        .with(mediaMetadata.getSubtitle())
                        .with(mediaMetadata.getMediaContentDescription())
                        .with(mediaMetadata.getMediaContentHoldingImage())
                        .with(mediaMetadata.getSmpTheme())
                        .with(playRequest.getMediaPosition())
                        .withAutoplay(playRequest.getAutoplay())
                        .build();
        // Returns the current metadata, which is unchanged when the identifiers did not match.
        return mediaMetadata;
    }
}
