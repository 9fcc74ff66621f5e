/*
 * Drives playback of one resolved piece of content and fails over between CDN connections on
 * errors. The constructor subscribes three consumers, then asks the ContentConnections for a
 * connection, posting MediaResolvedEvent and starting the player when one arrives. Initial-load
 * and mid-playback errors each post a failover-started event and call failover: success posts
 * CDNFailoverHasOccurredEvent and hands the new connection to the player, while failure posts
 * AvailableCDNsExhaustedEvent, reports a FatalErrorMessage and unsubscribes that consumer. The
 * next LoadInvokedEvent unsubscribes all three, detaching the handler from the bus.
 */
package uk.co.quarator.smpan.media.resolution;

import sh.EventBus;
import sh.EventBus.Consumer;

import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.media.errors.FatalErrorMessage;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class ResolutionEventHandler {
    private final ContentConnections contentConnections;
    private final EventBus eventBus;
    private final PlaybackErrorConsumer playbackErrorConsumer;
    private final LoadInvokedEventConsumer loadConsumer;
    private final InitialLoadErrorConsumer initialLoadErrorConsumer;
    private PlayerController playerController;

    public ResolutionEventHandler(
            ContentConnections contentConnections,
            final EventBus eventBus, final MediaPosition initialPlaybackPosition,
            PlayerController playerController,
            MediaMetadata.MediaType mediaType) {

        this.contentConnections = contentConnections;
        this.eventBus = eventBus;
        this.playerController = playerController;

        initialLoadErrorConsumer = new InitialLoadErrorConsumer(contentConnections, initialPlaybackPosition, mediaType);
        playbackErrorConsumer = new PlaybackErrorConsumer(contentConnections, eventBus, playerController, mediaType);
        loadConsumer = new LoadInvokedEventConsumer(initialLoadErrorConsumer, playbackErrorConsumer, eventBus);

        // Consumers are subscribed before the connection is requested, so errors from the first
        // playback attempt already have a consumer.
        eventBus.subscribe(LoadInvokedEvent.class, loadConsumer);
        eventBus.subscribe(InitialLoadError.class, initialLoadErrorConsumer);
        eventBus.subscribe(PlaybackErrorHasOccurred.class, playbackErrorConsumer);

        contentConnections.getConnection(new ContentConnections.ConnectionCallback() {
            @Override
            public void connectionResolved(ResolvedContentConnection resolvedContentConnection) {
                eventBus.post(new MediaResolvedEvent(resolvedContentConnection, initialPlaybackPosition));
                ResolutionEventHandler.this.playerController.playFromConnection(resolvedContentConnection, mediaType);
            }
        });
    }

    /**
     * Two handlers are equal when their ContentConnections are equal, with both null counting as
     * equal; the bus, player and consumers play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResolutionEventHandler that = (ResolutionEventHandler) o;

        return !(contentConnections != null ? !contentConnections.equals(that.contentConnections) : that.contentConnections != null);
    }

    /**
     * Inner class so it can reach the enclosing handler's bus and player controller; the position
     * given at construction is kept for the failover event.
     */
    class InitialLoadErrorConsumer implements Consumer<InitialLoadError> {
        private final ContentConnections contentConnections;
        private final MediaPosition initialPlaybackPosition;
        private final MediaMetadata.MediaType mediaType;

        private InitialLoadErrorConsumer(ContentConnections contentConnections, MediaPosition initialPlaybackPosition, MediaMetadata.MediaType mediaType) {
            this.contentConnections = contentConnections;
            this.initialPlaybackPosition = initialPlaybackPosition;
            this.mediaType = mediaType;
        }

        /**
         * On failover success the event announces the initial playback position, but the player
         * resumes at the position carried by the error.
         */
        @Override
        public void invoke(final InitialLoadError eventPayload) {
            eventBus.post(new CDNFailoverAttemptStartedEvent());
            contentConnections.failover(new ContentConnections.FailoverCallback() {
                @Override
                public void failure() {
                    // Once no connection is left, this consumer stops listening, so later
                    // initial-load errors start no further failover; playback errors still reach
                    // the other consumer.
                    eventBus.unsubscribe(InitialLoadError.class, InitialLoadErrorConsumer.this);
                    FatalErrorMessage fatalErrorMessage = new FatalErrorMessage();
                    eventBus.post(new AvailableCDNsExhaustedEvent(fatalErrorMessage));
                    playerController.error(fatalErrorMessage);
                }

                @Override
                public void success(ResolvedContentConnection resolvedContentConnection) {
                    eventBus.post(new CDNFailoverHasOccurredEvent(resolvedContentConnection, initialPlaybackPosition));
                    playerController.CDNfailedOver(resolvedContentConnection, eventPayload.getPosition(), mediaType);
                }
            });
        }
    }

    /**
     * Static, so it receives the bus and player explicitly; unlike the initial-load consumer, it
     * uses the error's own position both for the event and for resuming.
     */
    static class PlaybackErrorConsumer implements Consumer<PlaybackErrorHasOccurred> {
        private final ContentConnections contentConnections;
        private final EventBus eventBus;
        private final PlayerController playerController;
        private final MediaMetadata.MediaType mediaType;

        public PlaybackErrorConsumer(ContentConnections contentConnections, EventBus eventBus, PlayerController playerController, MediaMetadata.MediaType mediaType) {
            this.contentConnections = contentConnections;
            this.eventBus = eventBus;
            this.playerController = playerController;
            this.mediaType = mediaType;
        }

        @Override
        public void invoke(final PlaybackErrorHasOccurred eventPayload) {
            eventBus.post(new CDNFailoverAttemptStartedEvent());
            contentConnections.failover(new ContentConnections.FailoverCallback() {
                @Override
                public void failure() {
                    eventBus.unsubscribe(PlaybackErrorHasOccurred.class, PlaybackErrorConsumer.this);
                    FatalErrorMessage fatalErrorMessage = new FatalErrorMessage();
                    eventBus.post(new AvailableCDNsExhaustedEvent(fatalErrorMessage));
                    playerController.error(fatalErrorMessage);
                }

                @Override
                public void success(ResolvedContentConnection resolvedContentConnection) {
                    eventBus.post(new CDNFailoverHasOccurredEvent(resolvedContentConnection, eventPayload.mediaPosition));
                    playerController.CDNfailedOver(resolvedContentConnection, eventPayload.mediaPosition, mediaType);
                }
            });
        }
    }

    static class LoadInvokedEventConsumer implements Consumer<LoadInvokedEvent> {
        private InitialLoadErrorConsumer initialLoadErrorConsumer;
        private PlaybackErrorConsumer playbackErrorConsumer;
        private final EventBus eventBus;

        LoadInvokedEventConsumer(InitialLoadErrorConsumer initialLoadErrorConsumer, PlaybackErrorConsumer playbackErrorConsumer,
                                 EventBus eventBus) {
            this.initialLoadErrorConsumer = initialLoadErrorConsumer;
            this.playbackErrorConsumer = playbackErrorConsumer;
            this.eventBus = eventBus;
        }

        /**
         * Runs once: it removes both error consumers and then itself, so a single new load
         * detaches this handler from the bus entirely.
         */
        @Override
        public void invoke(LoadInvokedEvent eventPayload) {
            eventBus.unsubscribe(InitialLoadError.class, initialLoadErrorConsumer);
            eventBus.unsubscribe(PlaybackErrorHasOccurred.class, playbackErrorConsumer);
            eventBus.unsubscribe(LoadInvokedEvent.class, this);
        }
    }
}
