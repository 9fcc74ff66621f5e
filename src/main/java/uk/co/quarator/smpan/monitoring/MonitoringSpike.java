/*
 * Turns player and media-resolution events from the bus into monitoring-client parameters,
 * counters, errors and a timeToPlay timer. It also builds three further monitors, which subscribe
 * themselves. A load event resets the resolution parameters to unresolved, stamps the start time,
 * clears the stored position and subscribes the playback-commenced listener. A resolved event then
 * fills in the URL, subtitle URL and supplier. Progress events keep the latest position, which
 * error messages append.
 */
package uk.co.quarator.smpan.monitoring;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolvedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.SampleLoadErrorEvent;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

// Error messages include the media player's reported playback position within the media.
public final class MonitoringSpike {

    /**
     * This placeholder is written to each resolution parameter on load. It stays there until a
     * resolved event supplies a nonnull, nonempty value.
     */
    public static final String UNRESOLVED = "unresolved";
    public static final String CONTENT_ID = "mediaContentIdentifier";
    public static final String CONTENT_URL = "mediaResolved.contentUrl";
    public static final String SUBTITLE_URL = "mediaResolved.subtitleUrl";
    public static final String SUPPLIER = "mediaResolved.supplier";

    /**
     * A position of 4200 with the message "timeout" gives "timeout PlaybackTime=4200ms". An empty
     * message gives just "PlaybackTime=4200ms".
     */
    public static final String PLAYBACK_TIME_FORMAT = "PlaybackTime=%sms";
    public static final String MESSAGE_AND_PLAYBACK_TIME_FORMAT = "%s " + PLAYBACK_TIME_FORMAT;

    /**
     * -1 means no progress has been reported since construction or the last load. Any other value
     * is the latest position in milliseconds.
     */
    long mediaProgress = -1;

    /**
     * These monitors subscribe to the bus in their own constructors, so building them is all that
     * is needed.
     */
    private final MonitorPlaybackGoesBeyondEndOfMedia monitorPlaybackGoesBeyondEndOfMedia;
    private final MonitorDurationOfBuffering monitorDurationOfBuffering;
    private final MonitorBitrate monitorBitrate;

    public MonitoringSpike(MonitoringClient monitoringClient, final Clock clock, EventBus eventBus) {

        // The playback-commenced listener is created by monitorTimeToPlay below. The load listener
        // only reads that field when a load event arrives, by which time it is set.
        monitorLoadInvoked(monitoringClient, clock, eventBus);
        monitorTimeToPlay(clock, monitoringClient, eventBus);

        monitorMediaSelectorErrors(monitoringClient, eventBus);
        monitorMediaSelections(monitoringClient, eventBus);
        monitorCDNFailoverFailures(monitoringClient, eventBus);
        monitorErrors(monitoringClient, eventBus);
        monitorMediaProgress(eventBus);

        monitorPlaybackGoesBeyondEndOfMedia = new MonitorPlaybackGoesBeyondEndOfMedia(monitoringClient, eventBus);
        monitorDurationOfBuffering = new MonitorDurationOfBuffering(clock, monitoringClient, eventBus);
        monitorBitrate = new MonitorBitrate(monitoringClient, eventBus);
    }

    /**
     * A null error becomes an empty message. That message then shows only the playback time, or
     * stays empty if no progress has been seen.
     */
    private String getMessage(SMPError smpError) {
        String baseSmpErrorMessage = "";
        if(smpError != null){
            baseSmpErrorMessage = smpError.message();
        }

        return getMessageFormattedWithPlaybackTime(baseSmpErrorMessage);
    }

    private String getMessageFormattedWithPlaybackTime(String message) {
        // When progress is unknown, the message is returned unchanged.
        if (mediaProgress != -1) {
            if (message.isEmpty()) {
                message = String.format(PLAYBACK_TIME_FORMAT, mediaProgress);
            } else {
                message = String.format(MESSAGE_AND_PLAYBACK_TIME_FORMAT, message, mediaProgress);
            }
        }
        return message;
    }

    private void monitorCDNFailoverFailures(final MonitoringClient monitoringClient, EventBus eventBus) {
        availableCDNsExhaustedEventConsumer = new EventBus.Consumer<AvailableCDNsExhaustedEvent>() {
            @Override
            public void invoke(AvailableCDNsExhaustedEvent availableCDNsExhaustedEvent) {
                // The error's message, if any, is tagged with the playback position at the time
                // the CDNs ran out.
                monitoringClient.error("availableCDNsExceeded", 1, getMessage(availableCDNsExhaustedEvent.smpError));
            }
        };

        eventBus.subscribe(AvailableCDNsExhaustedEvent.class, availableCDNsExhaustedEventConsumer);
    }

    private void monitorErrors(final MonitoringClient monitoringClient, EventBus eventBus) {
        initialLoadErrorEventConsumer = new EventBus.Consumer<InitialLoadError>() {
            @Override
            public void invoke(InitialLoadError initialLoadError) {
                // Unlike the error events above, this passes the event's message straight to the
                // playback-time formatter, with no null check on the message.
                monitoringClient.error("initialLoad", 1, getMessageFormattedWithPlaybackTime(initialLoadError.message()));
            }
        };

        eventBus.subscribe(InitialLoadError.class, initialLoadErrorEventConsumer);

        sampleLoadErrorEventConsumer = new EventBus.Consumer<SampleLoadErrorEvent>() {
            @Override
            public void invoke(SampleLoadErrorEvent sampleLoadErrorEvent) {
                monitoringClient.error("sampleLoad", 1, getMessageFormattedWithPlaybackTime(sampleLoadErrorEvent.message));
            }
        };

        eventBus.subscribe(SampleLoadErrorEvent.class, sampleLoadErrorEventConsumer);
    }

    private void monitorLoadInvoked(final MonitoringClient monitoringClient, final Clock clock, final EventBus eventBus) {
        playInvokedEventConsumer = new EventBus.Consumer<LoadInvokedEvent>() {
            @Override
            public void invoke(LoadInvokedEvent stateEvent) {
                MediaContentIdentifier mediaContentIdentifier = stateEvent.getMediaContentIdentifier();
                monitoringClient.setParameter(CONTENT_ID, mediaContentIdentifier.toString());
                monitoringClient.setParameter(CONTENT_URL, UNRESOLVED);
                monitoringClient.setParameter(SUBTITLE_URL, UNRESOLVED);
                monitoringClient.setParameter(SUPPLIER, UNRESOLVED);

                // The timer starts at the load event and stops at the first PlaybackCommencedEvent
                // after it.
                timeToPlay = clock.time();
                // Clearing the position keeps the previous media's playback time out of error
                // messages for this one.
                mediaProgress = -1;

                // The listener unsubscribes itself when it fires, so it times only the first
                // playback after this load.
                eventBus.subscribe(PlaybackCommencedEvent.class, playbackCommencedEventConsumer);
            }
        };

        eventBus.subscribe(LoadInvokedEvent.class, playInvokedEventConsumer);
    }

    private void monitorMediaProgress(EventBus eventBus) {
        mediaProgressEventConsumer = new EventBus.Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(MediaProgressEvent progressEvent) {
                mediaProgress = progressEvent.mediaProgress.getPositionInMilliseconds();
            }
        };
        eventBus.subscribe(MediaProgressEvent.class, mediaProgressEventConsumer);
    }

    private void monitorMediaSelections(final MonitoringClient monitoringClient, EventBus eventBus) {
        mediaResolvedEventConsumer = new EventBus.Consumer<MediaResolvedEvent>() {
            @Override
            public void invoke(MediaResolvedEvent mediaResolvedEvent) {

                ResolvedContentConnection activeConnection = mediaResolvedEvent.activeConnection;
                updateResolvedConnectionParameters(activeConnection, monitoringClient);

                // A null connection is counted under "Unresolved", while its parameters are set to
                // the lowercase UNRESOLVED value.
                String identifierLabel = activeConnection == null ? "Unresolved" : activeConnection.mediaContentIdentifier.toString();
                monitoringClient.counter("mediaResolved", 1, identifierLabel);
            }
        };

        eventBus.subscribe(MediaResolvedEvent.class, mediaResolvedEventConsumer);
    }

    private void monitorMediaSelectorErrors(final MonitoringClient monitoringClient, EventBus eventBus) {
        mediaResolverErrorConsumer = new EventBus.Consumer<MediaResolverErrorEvent>() {
            @Override
            public void invoke(MediaResolverErrorEvent mediaSelectorErrorEvent) {
                monitoringClient.error("mediaResolved", 1, getMessage(mediaSelectorErrorEvent.smpError));
            }
        };

        eventBus.subscribe(MediaResolverErrorEvent.class, mediaResolverErrorConsumer);
    }


    private void monitorTimeToPlay(final Clock clock, final MonitoringClient monitoringClient, final EventBus eventBus) {
        playbackCommencedEventConsumer = new EventBus.Consumer<PlaybackCommencedEvent>() {
            @Override
            public void invoke(PlaybackCommencedEvent playbackCommencedEvent) {
                // Removing itself first means later PlaybackCommencedEvents record nothing until
                // the next load subscribes it again.
                eventBus.unsubscribe(PlaybackCommencedEvent.class, this);
                // The interval is the current time minus the load-time stamp. For example, a load
                // at 2000 and playback at 5000 gives 3000.
                TimeStamp timeToPlayInterval = clock.time().subtracting(timeToPlay);
                monitoringClient.timer("timeToPlay", timeToPlayInterval);
            }
        };
    }

    /**
     * Each of the three values falls back to UNRESOLVED on its own when its source is null or
     * empty. For example, a connection with a URL but no subtitle URL sets only the subtitle
     * parameter to unresolved.
     */
    private void updateResolvedConnectionParameters(ResolvedContentConnection activeConnection, MonitoringClient monitoringClient) {

        String url = UNRESOLVED;
        String subUrl = UNRESOLVED;
        String supplier = UNRESOLVED;

        if (activeConnection != null) {
            ResolvedContentUrl resolvedContentUrl = activeConnection.resolvedContentUrl;
            if(resolvedContentUrl != null) {

                url = resolvedContentUrl.contentUrl();
                if (url == null || url.isEmpty()) {
                    url = UNRESOLVED;
                }

                subUrl = activeConnection.resolvedContentUrl.subTitleUrl();
                if (subUrl == null || subUrl.isEmpty()) {
                    subUrl = UNRESOLVED;
                }
            }

            ResolvedContentSupplier contentSupplier = activeConnection.contentSupplier;
            // The supplier's toString result is used both for the emptiness check and as the
            // parameter value.
            if (contentSupplier != null && !contentSupplier.toString().isEmpty()) {
                supplier = activeConnection.contentSupplier.toString();
            }
        }

        // All three parameters are written on every resolved event, replacing values from any
        // earlier connection.
        monitoringClient.setParameter(CONTENT_URL, url);
        monitoringClient.setParameter(SUBTITLE_URL, subUrl);
        monitoringClient.setParameter(SUPPLIER, supplier);
    }

    private EventBus.Consumer<AvailableCDNsExhaustedEvent> availableCDNsExhaustedEventConsumer;
    private EventBus.Consumer<InitialLoadError> initialLoadErrorEventConsumer;
    private EventBus.Consumer<SampleLoadErrorEvent> sampleLoadErrorEventConsumer;
    private EventBus.Consumer<LoadInvokedEvent> playInvokedEventConsumer;
    private EventBus.Consumer<MediaProgressEvent> mediaProgressEventConsumer;
    private EventBus.Consumer<MediaResolverErrorEvent> mediaResolverErrorConsumer;
    private EventBus.Consumer<MediaResolvedEvent> mediaResolvedEventConsumer;
    private EventBus.Consumer<PlaybackCommencedEvent> playbackCommencedEventConsumer;
    /**
     * Stamped by each load event and read when playback commences.
     */
    TimeStamp timeToPlay;
}
